package br.dms.android.bpbkp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.dms.android.dmslibs.DmsLibs;

/**
 * Built in the UnzipThread constructor, so it runs on the thread that created the thread. It shows
 * the final alert once the unzip ends: message 0 for success, 1 for failure.
 */
class UnzipThreadHandler extends Handler {
	final UnzipThread unzipThread;

	private final ProgressDialog pDialog;
	private final Context xTabCtx;
	private final int tipo;

	UnzipThreadHandler(UnzipThread unzipThread, ProgressDialog pDialog,
			Context xTabCtx, int tipo) {
		this.unzipThread = unzipThread;
		this.pDialog = pDialog;
		this.xTabCtx = xTabCtx;
		this.tipo = tipo;
	}

	@Override
	public void handleMessage(Message msg) {
		pDialog.dismiss();
		String msgOk = xTabCtx.getResources().getString(
				R.string.msgRestauracaoOk);
		// Any tipo other than 1 or 2 keeps the default restore message.
		if (tipo == 1)
			msgOk = xTabCtx.getResources().getString(
					R.string.msgRestauracao3Star);
		if (tipo == 2)
			msgOk = xTabCtx.getResources().getString(R.string.msgResetOk);
		if (msg.what == 1)
			msgOk = xTabCtx.getResources().getString(R.string.msgNotFound);
		DmsLibs.mostraAlerta(xTabCtx, xTabCtx.getResources().getString(
				R.string.msgRestaurarBackup), msgOk, xTabCtx.getResources()
				.getString(R.string.BtnOk));
	}
}
