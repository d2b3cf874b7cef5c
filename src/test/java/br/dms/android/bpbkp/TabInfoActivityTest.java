/*
 * Drives the Info tab: game folders are planted under the emulated external storage, the launcher
 * and the tab are started through Abas, and each click is followed by checks on the backup zip,
 * the alerts shown and which widgets are enabled. The cases are a normal backup and share, no game
 * folder, more folders than radio buttons, and an empty folder. regrasDaBusca checks the string
 * rules that the search and the zip name rely on.
 */
package br.dms.android.bpbkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabWidget;

import br.dms.android.dmslibs.DmsLibsString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class TabInfoActivityTest {

	@Test
	public void achaAsPastasFazBackupECompartilha() throws Exception {
		String hd = Abas.dirJogo("com.rovio.badpiggieshd");
		Abas.grava(Abas.dirJogo("com.rovio.badpiggies") + "/files/progress.dat", "level 3");
		Abas.grava(hd + "/files/progress.dat", "level 7");
		Abas.grava(hd + "/files/sub/cena.dat", "cena 2");
		Abas.grava(hd + "/settings.xml", "<som/>");
		TabInfoActivity info = Abas.abre(Abas.inicia(), "Info", TabInfoActivity.class);

		// The radio order is not fixed by this test, so the HD button is picked by its label.
		RadioButton radioHd = info.radio1.getText().toString().equals("Bad Piggies HD") ? info.radio1 : info.radio2;
		assertTrue(radioHd.isEnabled());
		// Only two game folders exist, so the third radio has nothing to offer and stays disabled.
		assertFalse(info.radio3.isEnabled());
		radioHd.performClick();
		assertTrue(info.btnBkp.isEnabled());
		info.btnBkp.performClick();

		File[] zips = Abas.backups();
		assertEquals(1, zips.length);
		// The name is matched only down to the hour, and the last four digits are left free. This
		// keeps the check passing when the backup and this line fall in different minutes.
		String agora = new SimpleDateFormat("ddMMyyyy_HH").format(new Date());
		assertTrue(zips[0].getName(), zips[0].getName().matches("BadPigBkp_" + agora + "\\d{4}\\.zip"));
		// Entry names are relative to the HD folder, because zip strips dirBase plus a separator.
		// leZip returns a TreeMap, so the string is sorted by entry name whatever order the
		// entries were written in.
		assertEquals("{files/progress.dat=level 7, files/sub/cena.dat=cena 2, settings.xml=<som/>}",
				Abas.leZip(zips[0]).toString());
		assertEquals(Abas.texto(R.string.msgBkpGravdoEm) + zips[0].getPath(), info.txtResult.getText().toString());
		// The flag tells the app a backup was just made; TabResActivityTest relies on it to reload
		// the Backup list on the next touch.
		assertTrue(SingleOn.getInstance().getNovoBackup());

		info.btnShare.performClick();
		// The started activity wraps the real send intent in EXTRA_INTENT. Its stream must be the
		// file URI of the zip made above.
		Intent envio = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals(Uri.fromFile(zips[0]), envio.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void semPastaDoJogoAvisaEDesativaAsAbas() throws Exception {
		BadPigBkpActivity launcher = Abas.inicia();
		// as views das abas que o TabHost de um aparelho cria
		TabWidget abas = launcher.tabHost.getTabWidget();
		for (int i = 0; i < 3; i++)
			abas.addView(new View(launcher));
		Abas.abre(launcher, "Info", TabInfoActivity.class);

		// Abas.alertas skips progress dialogs, so exactly these two messages, in this order, must
		// have been shown. Only tab 0 (Info) stays enabled.
		assertEquals(Arrays.asList(Abas.texto(R.string.msgPelo1Vez), Abas.texto(R.string.msgNotFound2)), Abas.alertas());
		assertTrue(abas.getChildTabViewAt(0).isEnabled());
		assertFalse(abas.getChildTabViewAt(1).isEnabled());
		assertFalse(abas.getChildTabViewAt(2).isEnabled());
	}

	@Test
	public void maisDeTresPastasNaRaizOfereceAsTresPrimeiras() throws Exception {
		// The fourth path sits one level down, under antigo, so the count of four shows that the
		// search also looks inside subfolders.
		for (String nome : new String[] { "com.rovio.badpiggies", "com.rovio.badpiggieshd",
				"com.rovio.badpiggies.premium", "antigo/com.rovio.badpiggies" })
			new File(Abas.extDir(), nome).mkdirs();
		TabInfoActivity info = Abas.abre(Abas.inicia(), "Info", TabInfoActivity.class);

		assertEquals(4, SingleOn.getInstance().getListaBadPigsDirs().length);
		assertTrue(info.radio1.isEnabled() && info.radio2.isEnabled() && info.radio3.isEnabled());
		// Four folders but only three radios: all three are filled and enabled, and a single
		// msgnMaisDe1 alert is expected.
		assertEquals(Arrays.asList(Abas.texto(R.string.msgnMaisDe1)), Abas.alertas());
	}

	@Test
	public void pastaVaziaNaoGravaBackup() throws Exception {
		// The folder exists but holds nothing. DmsLibsArquivo.zip throws on an empty list and
		// deletes the zip it started, so no backup file may remain.
		new File(Abas.dirJogo("com.rovio.badpiggies")).mkdirs();
		TabInfoActivity info = Abas.abre(Abas.inicia(), "Info", TabInfoActivity.class);
		info.radio1.performClick();
		info.btnBkp.performClick();

		assertEquals(0, Abas.backups().length);
		assertEquals(Arrays.asList(Abas.texto(R.string.erroBackup)), Abas.alertas());
		// Nothing was written, so the result label holds only the prefix, with no path after it.
		assertEquals(Abas.texto(R.string.msgBkpGravdoEm), info.txtResult.getText().toString());
	}

	@Test
	public void regrasDaBusca() {
		SingleOn so = SingleOn.getInstance();
		// Folder names map to game labels without regard to case, so BadPiggiesHD matches. An
		// unknown suffix such as .old gives an empty string.
		assertEquals("Bad Piggies", func_badPigBkp.retornaQualBadEh("/sd/android/data/com.rovio.badpiggies", so));
		assertEquals("Bad Piggies HD", func_badPigBkp.retornaQualBadEh("/sd/android/data/com.rovio.BadPiggiesHD", so));
		assertEquals("Bad Piggies Premium", func_badPigBkp.retornaQualBadEh("/sd/com.rovio.badpiggies.premium", so));
		assertEquals("", func_badPigBkp.retornaQualBadEh("/sd/android/data/com.rovio.badpiggies.old", so));

		// Duplicates are removed, but the test does not rely on the order they come back in, so
		// the result is sorted before comparing.
		ArrayList<String> semDuplicadas = DmsLibsString.removeDuplicadaArrayList(
				new ArrayList<String>(Arrays.asList("/sd/b", "/sd/a", "/sd/b")));
		Collections.sort(semDuplicadas);
		assertEquals(Arrays.asList("/sd/a", "/sd/b"), semDuplicadas);

		// o nome do zip: dia, mês e ano com zeros à esquerda
		assertEquals("07", DmsLibsString.zeroEsquerda("7", 2));
		assertEquals("2026", DmsLibsString.zeroEsquerda("2026", 4));
		// A longer string is cut from the left down to the size asked for, keeping its last
		// characters: 2014 with size 2 gives 14.
		assertEquals("14", DmsLibsString.zeroEsquerda("2014", 2));
	}
}
