package app.config;

/**
 * The type of OtpLoginFragment.config, which stays null.
 */
public class AppConfig {
}
