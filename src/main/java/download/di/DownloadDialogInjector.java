/*
 * Single entry point that fills a DownloadDialog's injected fields.
 */
package download.di;

import downloaddialog.DownloadDialog;

public interface DownloadDialogInjector {

    void inject(DownloadDialog dialog);

}
