/*
 * Unzips an archive on a background thread and reports the result through a Handler. It reads from
 * a file path or, when ehAssets is true, through the Context. It dismisses the progress dialog and
 * sends message 0 on success or 1 on any exception.
 */
package br.dms.android.bpbkp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import br.dms.android.dmslibs.DmsLibsArquivo;

class UnzipThread extends Thread {
	private final String zipFile;
	private final String pathUnzip;
	private final Boolean ehAssets;
	private final Context xTabCtx;
	private final ProgressDialog pDialog;

	public Handler handler;

	UnzipThread(String zipFile, String pathUnzip, Boolean ehAssets,
			Context xTabCtx, ProgressDialog pDialog, int tipo) {
		this.zipFile = zipFile;
		this.pathUnzip = pathUnzip;
		this.ehAssets = ehAssets;
		this.xTabCtx = xTabCtx;
		this.pDialog = pDialog;
		// The handler is built here, so it is bound to the constructing thread's looper, and the
		// alert it shows appears on that thread.
		handler = new UnzipThreadHandler(this, this.pDialog, this.xTabCtx, tipo);
	}

	@Override
	public void run() {
		try {
			Log.i("Unzipping", zipFile + " em " + pathUnzip);
			Log.i("eh Assets", String.valueOf(ehAssets));
			// A null ehAssets throws on unboxing inside the try, so it ends in message 1.
			if (!ehAssets)
				DmsLibsArquivo.unzip(zipFile, pathUnzip);
			else
				DmsLibsArquivo.unzip(zipFile, pathUnzip, xTabCtx);
			pDialog.dismiss();
			Log.i("Descompactei:", zipFile + " em " + pathUnzip);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			pDialog.dismiss();
			Log.e("erro tabinfo", "no progress dialog");
			e.printStackTrace();
			// Message 1 tells the handler that the unzip failed.
			handler.sendEmptyMessage(1);
		}
	}
}
