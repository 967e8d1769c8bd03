/*
 * Forwards download callbacks to the owning FixUtils: progress moves its dialog, failure dismisses
 * the dialog and shows a toast, and success does nothing.
 */
package com.welrobex.mobile.utils;

class FixDownloadListener implements DownloadUtil.OnDownloadListener {
    final FixUtils fixUtils;

    FixDownloadListener(FixUtils fixUtils) {
        this.fixUtils = fixUtils;
    }

    @Override
    public void onDownloadSuccess() {

    }

    @Override
    public void onDownloading(int progress) {
        fixUtils.dialog.setProgress(progress);
    }

    @Override
    public void onDownloadFailed() {
        fixUtils.dialog.dismiss();
        CustomToast.showToast("下载失败");
    }
}
