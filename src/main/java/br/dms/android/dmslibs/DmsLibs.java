package br.dms.android.dmslibs;

import android.app.AlertDialog;
import android.content.Context;

public class DmsLibs {
	// Funções utilitárias de interface

	/**
	 * Mostra um alerta com titulo e msg e um só botão, com o texto botao, que o fecha.
	 */
	public static void mostraAlerta(Context ctx, String titulo, String msg, String botao) {
		// A null listener makes the button only close the dialog.
		new AlertDialog.Builder(ctx)
			.setTitle(titulo)
			.setMessage(msg)
			.setPositiveButton(botao, null)
			.show();
	}
}
