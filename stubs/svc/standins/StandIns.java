/*
 * Starts the stand-ins of the hosts that are not here, for ./start.sh: the SVC responder on the
 * port and path of the setting svc.url, the LDAP directory on the port of ldap.url with base
 * ldap.base. Runs until it is stopped.
 */
package svc.standins;

import java.net.URI;

import svc.common.environment.Environment;

public class StandIns {

	public static void main(String[] args) throws Exception {
		Environment env = Environment.getInstance();
		URI svc = new URI(env.getClientSVCUrl());
		SvcResponder.start(svc.getPort(), svc.getPath());
		System.out.println("SVC responder: " + svc);
		URI ldap = new URI(env.get("ldap.url"));
		LdapDirectory.start(ldap.getPort(), env.get("ldap.base"));
		System.out.println("LDAP directory: " + ldap + " " + env.get("ldap.base"));
	}

}
