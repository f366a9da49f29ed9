package bookdetail.ui

import service.api.DownloadManager
import ui.service.ServiceHub

/**
 * Passed to lazy(LazyThreadSafetyMode.NONE) so the download manager is looked up in the service hub only on first use.
 * It returns null when none is registered.
 */
internal class DownloadManagerFactory : Function0<DownloadManager?> {

    override fun invoke(): DownloadManager? {
        return ServiceHub.get(DownloadManager::class.java)
    }

    companion object {
        val instance = DownloadManagerFactory()
    }
}
