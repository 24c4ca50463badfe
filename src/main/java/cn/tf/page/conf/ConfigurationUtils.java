/*
 * Loads pagination settings into two static ConfigBean instances when the class is initialised,
 * reading from classpath property files. The bundled defaults are loaded first, then the user's
 * file. Callers get these shared instances through the two getters. A file that is missing leaves
 * every field of its bean null, and a load that fails partway leaves the remaining fields null.
 * PageTag treats null as "not set".
 */
package cn.tf.page.conf;

import cn.tf.page.bean.ConfigBean;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 配置文件工具类： 用于初始化配置文本。
 * 
 */

public class ConfigurationUtils {

	// 默认配置文件名称
	private static String DEFAULT_PROPERTIES_NAME = "default-page.properties";

	// 用户配置文件名称
	private static String USER_PROPERTIES_NAME = "page.properties";

	// 默认配置
	private static ConfigBean defaultConfig = new ConfigBean();

	// 用户配置
	private static ConfigBean userConfig;

	static {
		loadConfig(defaultConfig, DEFAULT_PROPERTIES_NAME);
		userConfig = new ConfigBean();
		loadConfig(userConfig, USER_PROPERTIES_NAME);
	}

	/**
	 * 按文件名从类路径读取配置文件
	 * 
	 * @param fileName
	 * @return 找不到时返回null
	 */
	private static InputStream loadProp(String fileName) {
		// Tries the thread context class loader, then this class's loader, then this class's
		// loader again with a leading slash. Returns null if all three miss.
		InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName);
		if (is != null) {
			return is;
		}
		is = ConfigurationUtils.class.getClassLoader().getResourceAsStream(fileName);
		if (is != null) {
			return is;
		}
		is = ConfigurationUtils.class.getClassLoader().getResourceAsStream("/" + fileName);
		return is;
	}

	/**
	 * 读取配置文件到pojo
	 * 
	 * @param configBean
	 * @param propFileName
	 */
	private static void loadConfig(ConfigBean configBean, String propFileName) {
		try (InputStream is = loadProp(propFileName)) {
			if (is == null) {
				return;
			}
			Properties prop = new Properties();
			prop.load(is);
			// 把读取到的值放入将要返回的配置类里
			Enumeration<?> propertyNames = prop.propertyNames();
			while (propertyNames.hasMoreElements()) {
				String propName = (String) propertyNames.nextElement();
				String propValue = prop.getProperty(propName);
				// Blank values are skipped, so an empty entry such as showGo= sets nothing. An
				// exception from loading or conversion ends the loop early, and properties set
				// before it keep their values.
				if (propValue != null && !"".equals(propValue)) {
					BeanUtils.setProperty(configBean, propName, propValue);
				}
			}
		} catch (Exception e) {
			// 异常不拋出
		}
	}

	public static ConfigBean getDefaultConfig() {
		return defaultConfig;
	}

	public static ConfigBean getUserConfig() {
		return userConfig;
	}

}
