/*
 * Helpers for the backup screens. They map file names to display descriptions, zip a directory
 * into a timestamped archive, and build handler messages. vaiDescompactar starts the restore by
 * showing a progress dialog, then handing it to an UnzipThread that unzips in the background and
 * triggers the final alert.
 */
package br.dms.android.bpbkp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import br.dms.android.dmslibs.DmsLibsArquivo;
import br.dms.android.dmslibs.DmsLibsString;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class func_badPigBkp {

	/**
	 * All three suffixes are taken before any comparison, so entrada needs at least 18 characters
	 * or right() throws. The 10-character match is checked first, then the 12-character, then the
	 * 18-character. A name matching none yields "".
	 */
	public static String retornaQualBadEh(String entrada, SingleOn so){
		String tmp     = DmsLibsString.right(entrada, 10);
		String tmpHd     = DmsLibsString.right(entrada, 12);
		String tmpPremium     = DmsLibsString.right(entrada, 18);
		return (tmp.equalsIgnoreCase(so.badpiggies) ? so.descBadpiggies : 
				(tmpHd.equalsIgnoreCase(so.badpiggiesHD) ? so.descBadpiggiesHD : 
					(tmpPremium.equalsIgnoreCase(so.badpiggiesPremi) ? so.descBadpiggiesPremi : "") ));
	}
	
	/**
	 * A null array gives an empty array. Otherwise the clone keeps the input length and each slot
	 * is replaced by its description.
	 */
	public static String[] retornaQualBadEh(String[]entrada, SingleOn so){
		String[]tmp;
		if (entrada != null){
			tmp = entrada.clone();
			for (int i=0;i<entrada.length;i++)
				tmp[i] = retornaQualBadEh(entrada[i], so);
		} else
			tmp=new String[0];
		return tmp;
	}

	/**
	 * Creates pOut if needed and zips every file found under dirCopia. The path passed to zip() is
	 * dirCopia. The archive is written to pOut/zipPadrao plus a timestamp plus ".zip", and that
	 * full path is returned.
	 */
	public static String fazCopia(String dirCopia, String pOut, SingleOn so){
		File pOutDir = new File(pOut);
		if (! pOutDir.exists())
			DmsLibsArquivo.cria_dir(pOut, true);
		ArrayList<String> t = DmsLibsArquivo.ListaArquivosSub(dirCopia);
		String[]files = DmsLibsString.array2string(t);
		Calendar c = Calendar.getInstance(); 
		String seconds = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.SECOND)),2);
		String minute = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.MINUTE)),2);
		// converte a hora para o formato de 24h
		int mHour = (c.get(Calendar.AM_PM)==Calendar.AM ? 0 : 12);
		String hour   = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.HOUR) + mHour),2);
		String day     = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),2);
		String mes     = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.MONTH) + 1),2);
		String ano     = DmsLibsString.zeroEsquerda(String.valueOf(c.get(Calendar.YEAR)),4);
		// The stamp is ddMMyyyy_HHmmss, the layout retornaStringData parses. For example, 29 Oct
		// 2014 14:32:48 becomes "29102014_143248".
		String Datax   = day + mes + ano + "_" + hour + minute + seconds;
		files = DmsLibsArquivo.retiraDiroFiles(files, false, true);
		String pFileOut = pOut + File.separator + so.zipPadrao + Datax + ".zip";
		DmsLibsArquivo.zip(files, pFileOut,dirCopia);
		return pFileOut;
	}
	
	/**
	 * Função que prepara a Mensagem a ser repassada ao Handler
	 * @param id -> Id gravado no pacote como "msgId2"
	 * @param msg -> Texto gravado no pacote como "msgTxt"
	 * @return -> pacote da mensagem para o handler
	 */
	public static Message montaMsg(int id, String msg) {
		Bundle data = new Bundle();
		data.putString("msgTxt", msg);
		data.putInt("msgId2", id);
		Message message = new Message();
		message.setData(data);
		return message;
	}

	public static void vaiDescompactar(String zipFile, String PathUnzip, Context xTabCtx){
		// Defaults to not-assets and tipo 0, so success shows msgRestauracaoOk.
		vaiDescompactar(zipFile, PathUnzip, xTabCtx, false, 0);
	}
	
	public static void vaiDescompactar(String zipFile, String PathUnzip, Context xTabCtx, Boolean ehAssets, int tipo){
		final ProgressDialog pDialog = ProgressDialog.show(xTabCtx, xTabCtx.getResources().getString(R.string.app_name),
				xTabCtx.getResources().getString(R.string.msgRestore), false, true);
		pDialog.setIcon(R.drawable.bp_promocional);
		// The dialog is shown cancelable and then locked here, so the user cannot close it while
		// the thread runs.
		pDialog.setCancelable(false);
		new UnzipThread( zipFile, PathUnzip, ehAssets, xTabCtx, pDialog, tipo).start();
	}

}
