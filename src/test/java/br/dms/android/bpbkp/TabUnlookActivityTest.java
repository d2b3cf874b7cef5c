/*
 * Drives the Unlook tab over a game folder with two files, opened after the folder search so the
 * game folder is known. Unlock must first be armed by the warning checkbox. A confirmed unlock or
 * reset saves the old folder as a zip in dirAppPadrao before writing new game content. A cancelled
 * reset leaves the files as they were and makes no zip.
 */
package br.dms.android.bpbkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import br.dms.android.dmslibs.DmsLibsArquivo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabUnlookActivityTest {

	private final String jogo = Abas.dirJogo("com.rovio.badpiggies");
	/**
	 * The sorted contents of the two files written in abreAba, which the backup made before any
	 * change must hold.
	 */
	private final String antes = "{files/progress.dat=level 3, files/sub/cena.dat=cena 1}";
	private TabUnlookActivity unlook;
	private Button btnUnlock;

	@Before
	public void abreAba() throws Exception {
		Abas.grava(jogo + "/files/progress.dat", "level 3");
		Abas.grava(jogo + "/files/sub/cena.dat", "cena 1");
		unlook = Abas.abre(Abas.iniciaComBusca(), "Unlook", TabUnlookActivity.class);
		btnUnlock = (Button) unlook.findViewById(R.id.btnUnlock);
	}

	/** Reset, respondido com o botão dado. */
	private void reset(int botao) throws Exception {
		unlook.findViewById(R.id.btnReset).performClick();
		// The confirmation must be the only alert so far. The chosen button is clicked on it, then
		// espera lets any app thread finish.
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Arrays.asList(Abas.texto(R.string.msgTemCertezaDesk)), Abas.alertas());
		pergunta.getButton(botao).performClick();
		Abas.espera();
	}

	@Test
	public void unlockGuardaBackupEDescompactaOAsset() throws Exception {
		assertFalse(btnUnlock.isEnabled());
		unlook.findViewById(R.id.chkWar).performClick();
		assertTrue(btnUnlock.isEnabled());
		btnUnlock.performClick();
		Abas.espera();

		// The file now holds the unlocked text, and the single zip keeps the two files as they
		// were before.
		assertEquals("unlocked: all levels\n", Abas.le(jogo + "/files/progress.dat"));
		assertEquals(1, Abas.backups().length);
		assertEquals(antes, Abas.leZip(Abas.backups()[0]).toString());
		assertTrue(Abas.alertas().contains(Abas.texto(R.string.msgRestauracao3Star)));
		// Once unlocking is done, the button is disabled again.
		assertFalse(btnUnlock.isEnabled());
	}

	@Test
	public void resetGuardaBackupEZeraAPasta() throws Exception {
		reset(DialogInterface.BUTTON_POSITIVE);

		// ListaArquivosSub lists folders as well as files, so files appears as its own entry. The
		// sub folder and cena.dat are gone.
		assertEquals(Arrays.asList(jogo + "/files", jogo + "/files/progress.dat"),
				DmsLibsArquivo.ListaArquivosSub(jogo));
		assertEquals("reset: new game\n", Abas.le(jogo + "/files/progress.dat"));
		assertEquals(1, Abas.backups().length);
		assertEquals(antes, Abas.leZip(Abas.backups()[0]).toString());
		assertTrue(Abas.alertas().contains(Abas.texto(R.string.msgResetOk)));
	}

	@Test
	public void cancelarResetNaoApagaNada() throws Exception {
		unlook.findViewById(R.id.chkWar).performClick();
		reset(DialogInterface.BUTTON_NEGATIVE);

		assertEquals("cena 1", Abas.le(jogo + "/files/sub/cena.dat"));
		assertEquals(0, Abas.backups().length);
		// After the cancelled reset, Unlock is expected to be disabled even though chkWar was
		// clicked before it.
		assertFalse(btnUnlock.isEnabled());
	}
}
