/*
 * Stand-in for the LDAP directory where the CAs are published: UnboundID's in-memory directory
 * server, holding the base entry; the console writes to it through JNDI as to any LDAP server.
 */
package svc.standins;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.DN;
import com.unboundid.ldap.sdk.RDN;

public class LdapDirectory {

	/**
	 * Listens on 127.0.0.1:port (0: a free port, see getListenPort()) with the entry base.
	 */
	public static InMemoryDirectoryServer start(int port, String base) throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(base);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", java.net.InetAddress.getByName("127.0.0.1"), port, null));
		InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
		RDN rdn = new DN(base).getRDN();
		server.add("dn: " + base, "objectClass: top", "objectClass: " + ("dc".equalsIgnoreCase(rdn.getAttributeNames()[0]) ? "domain" : "organization"),
				rdn.getAttributeNames()[0] + ": " + rdn.getAttributeValues()[0]);
		server.startListening();
		return server;
	}

}
