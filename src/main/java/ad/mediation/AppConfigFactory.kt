/*
 * Supplies the app config by calling AppConfig.getAppConfig; CsjAdSdk uses it as its lazy
 * initializer.
 */
package ad.mediation

import com.lanlatra.repository.bean.AppConfig

internal object AppConfigFactory : () -> AppConfig {
    override fun invoke(): AppConfig = AppConfig.getAppConfig()
}
