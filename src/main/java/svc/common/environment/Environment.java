/*
 * Loads svc.properties from the class path once, lazily, into a singleton and answers setting
 * lookups. A Java system property with the same key takes precedence over the file. Each named
 * getter reads one fixed key through get.
 */
package svc.common.environment;

import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Properties;

/**
 * The settings of the console, read once from svc.properties on the class path. A Java system
 * property of the same name overrides a setting.
 */
public class Environment {

	private static Environment instance = null;

	private Properties properties = new Properties();

	private Environment() {
		try {
			// getResourceAsStream returns null when the file is absent, and load then fails. That
			// failure is caught with every other one and rethrown as IllegalStateException, so
			// getInstance fails.
			InputStream in = Environment.class.getClassLoader().getResourceAsStream("svc.properties");
			properties.load(in);
			in.close();
		} catch (Exception e) {
			throw new IllegalStateException("svc.properties cannot be read", e);
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance. A failed construction
	 * leaves instance null, so the next call tries again.
	 */
	public static synchronized Environment getInstance() {
		if (instance == null) {
			instance = new Environment();
		}
		return instance;
	}

	/**
	 * Returns a new X.509 factory from the default provider on each call, independent of the
	 * settings.
	 */
	public static CertificateFactory getSunCertificateFactory() throws CertificateException {
		return CertificateFactory.getInstance("X.509");
	}

	public String get(String key) {
		// The file value is only the default: a system property with the same key wins, and null
		// comes back when neither has the key.
		return System.getProperty(key, properties.getProperty(key));
	}

	public String getClientSVCUrl() {
		return get("svc.url");
	}

	public String getIdPvSvcAdmin() {
		return get("svc.pv.admin");
	}

	public String getIdPvSvcVercac() {
		return get("svc.pv.vercac");
	}

	public String getIdTrustdomSvc() {
		return get("svc.trustdom");
	}

	public String getOIDEKU() {
		return get("oid.eku");
	}

	public String getOIDTrustDom() {
		return get("oid.trustdom");
	}

	public String getOidPV() {
		return get("oid.pv");
	}

}
