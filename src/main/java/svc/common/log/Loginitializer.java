package svc.common.log;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

/**
 * Configures log4j from the application's own file, <appName>-log4j.properties on the class path.
 */
public class Loginitializer {

	public static void init(String appName) throws Exception {
		URL config = Loginitializer.class.getClassLoader().getResource(appName + "-log4j.properties");
		if (config == null) {
			throw new Exception("no log4j configuration for " + appName);
		}
		PropertyConfigurator.configure(config);
	}

}
