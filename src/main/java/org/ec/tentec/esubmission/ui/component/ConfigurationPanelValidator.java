/*
 * Checks an EsubConfiguration's proxy settings and returns a ValidationResult with an ERROR
 * message for each required value that is empty. Each message carries a key so a form can tie it
 * to its field. With the proxy disabled the result is always empty.
 */
package org.ec.tentec.esubmission.ui.component;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;
import com.jgoodies.validation.message.SimpleValidationMessage;
import com.jgoodies.validation.util.ValidationUtils;

import org.ec.tentec.esubmission.util.io.configuration.EsubConfiguration;
import org.ec.tentec.esubmission.util.io.configuration.NetworkConfiguration;

public class ConfigurationPanelValidator implements
		Validator<EsubConfiguration> {

	public static final String KEY_PROXY_HOST = "ConfigurationPanelValidator.proxyHost";
	public static final String KEY_PROXY_PORT = "ConfigurationPanelValidator.proxyPort";

	public ValidationResult validate(EsubConfiguration command) {

		ValidationResult result = new ValidationResult();
		NetworkConfiguration netConf = command.getNetworkConfiguration();

		// Host and port are checked separately, so if both are empty the result holds two
		// messages.
		if (netConf.isProxyServerEnabled()) {
			if (ValidationUtils.isEmpty(netConf.getProxyHost())) {
				result.add(new SimpleValidationMessage(
						"Proxy Host is mandatory", Severity.ERROR,
						KEY_PROXY_HOST));
			}

			if (ValidationUtils.isEmpty(netConf.getProxyPort())) {
				result.add(new SimpleValidationMessage(
						"Proxy Port is mandatory", Severity.ERROR,
						KEY_PROXY_PORT));
			}
		}

		return result;
	}

}
