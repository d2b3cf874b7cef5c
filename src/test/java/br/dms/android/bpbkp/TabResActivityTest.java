/*
 * Drives the Backup tab against zips planted in dirAppPadrao. It covers listing with dates read
 * from the zip names, restoring one zip, the extra backup taken before a restore, reloading the
 * list after a new backup, and the alerts for no choice, a vanished file and no backups at all.
 * comDoisBackups runs the folder search before writing the zips, and the tab is opened only after
 * both exist. regrasDaLista checks the string helpers behind the list directly.
 */
package br.dms.android.bpbkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;

import br.dms.android.dmslibs.DmsLibsString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TabResActivityTest {

	private final String jogo = Abas.dirJogo("com.rovio.badpiggies");

	/** O jogo mudou desde os dois backups que estão em dirAppPadrao. */
	private BadPigBkpActivity comDoisBackups() throws Exception {
		Abas.grava(jogo + "/files/progress.dat", "level 9");
		BadPigBkpActivity launcher = Abas.iniciaComBusca();
		String dirApp = SingleOn.getInstance().dirAppPadrao;
		Abas.gravaZip(dirApp + "/BadPigBkp_25122019_101010.zip", "files/progress.dat", "level 3", "files/sub/cena.dat", "cena 1");
		Abas.gravaZip(dirApp + "/BadPigBkp_03012021_111111.zip", "files/progress.dat", "level 5");
		return launcher;
	}

	@Test
	public void listaERestauraUmBackup() throws Exception {
		TabResActivity res = Abas.abre(comDoisBackups(), "Backup", TabResActivity.class);
		ListView lv = (ListView) res.findViewById(R.id.listArquivos);
		// The older zip comes first. Its date is shown month first, the same form regrasDaLista
		// gets under the US locale.
		assertEquals(2, lv.getCount());
		assertEquals("12/25/2019 10:10:10", lv.getItemAtPosition(0));
		assertEquals("01/03/2021 11:11:11", lv.getItemAtPosition(1));

		// A long press shows the row's full zip path in an alert.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		assertTrue(Abas.alertas().contains(res.lista_zipfiles[0]));
		assertTrue(res.lista_zipfiles[0].endsWith("/BadPigBkp_25122019_101010.zip"));

		// Selecting a row is what enables Restore. The restore runs off the main thread, so espera
		// joins the app threads and drains the main looper before any file is read.
		lv.performItemClick(null, 0, 0);
		Button btnRestore = (Button) res.findViewById(R.id.btnRestore);
		assertTrue(btnRestore.isEnabled());
		btnRestore.performClick();
		Abas.espera();
		// The zip's contents replace the game files, including the nested files/sub path, which
		// the restore has to recreate.
		assertEquals("level 3", Abas.le(jogo + "/files/progress.dat"));
		assertEquals("cena 1", Abas.le(jogo + "/files/sub/cena.dat"));
		assertTrue(Abas.alertas().contains(Abas.texto(R.string.msgRestauracaoOk)));

		// o backup adicional guarda a pasta como estava antes
		File[] zips = Abas.backups();
		// Three zips: the two planted ones plus one made just before the restore. That new one
		// holds the level 9 state.
		assertEquals(3, zips.length);
		// The new zip is the one missing from lista_zipfiles, the list read when the tab opened.
		for (File zip : zips)
			if (!Arrays.asList(res.lista_zipfiles).contains(zip.getPath()))
				assertEquals("{files/progress.dat=level 9}", Abas.leZip(zip).toString());

		// um toque na lista depois do backup novo recarrega a lista
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Abas.espera();
		// The touch picked up the new backup, so the list now shows three rows.
		assertEquals(3, lv.getCount());

		// The PopupMenu only supplies an empty Menu to fill. Selecting the first item shows a
		// fixed toast.
		Menu menu = new PopupMenu(res, lv).getMenu();
		res.onCreateOptionsMenu(menu);
		res.onOptionsItemSelected(menu.getItem(0));
		assertEquals("você clicou no item do menu!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void restaurarSemBackupValidoAvisa() throws Exception {
		TabResActivity res = Abas.abre(comDoisBackups(), "Backup", TabResActivity.class);
		// With no row chosen, Restore gives only the msgEscolhaoBkp alert.
		res.findViewById(R.id.btnRestore).performClick();
		Abas.espera();
		assertEquals(Arrays.asList(Abas.texto(R.string.msgEscolhaoBkp)), Abas.alertas());

		// o zip escolhido sumiu depois de listado
		new File(res.lista_zipfiles[0]).delete();
		((ListView) res.findViewById(R.id.listArquivos)).performItemClick(null, 0, 0);
		// The chosen row points to a file deleted after the list was built, so Restore alerts
		// msgNotFound and the game file stays at level 9.
		res.findViewById(R.id.btnRestore).performClick();
		Abas.espera();
		assertEquals(Arrays.asList(Abas.texto(R.string.msgEscolhaoBkp), Abas.texto(R.string.msgNotFound)), Abas.alertas());
		assertEquals("level 9", Abas.le(jogo + "/files/progress.dat"));
	}

	@Test
	public void semBackupNenhumAvisa() throws Exception {
		// No zips are planted, so opening the tab alerts msgNoBkp and the list stays empty.
		Abas.grava(jogo + "/files/progress.dat", "level 9");
		TabResActivity res = Abas.abre(Abas.iniciaComBusca(), "Backup", TabResActivity.class);

		assertEquals(Arrays.asList(Abas.texto(R.string.msgNoBkp)), Abas.alertas());
		assertEquals(0, ((ListView) res.findViewById(R.id.listArquivos)).getCount());
	}

	@Test
	public void regrasDaLista() {
		// The default locale is shared by the whole process, so it is put back in finally to keep
		// other tests unaffected.
		Locale antes = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("pt", "BR"));
			// retornaStringData reads ddMMyyyy_HHmmss from the name and formats it by the default
			// locale: day first for pt-BR, month first for US.
			assertEquals("25/12/2019 10:20:30", DmsLibsString.retornaStringData("25122019_102030.zip"));
			Locale.setDefault(Locale.US);
			assertEquals("12/25/2019 10:20:30", DmsLibsString.retornaStringData("25122019_102030.zip"));
			// With an h among the time digits, the fixed value 01/01/2000 01:01:01 comes back
			// instead of a parsed date.
			assertEquals("01/01/2000 01:01:01", DmsLibsString.retornaStringData("25122019_10h030.zip"));
		} finally {
			Locale.setDefault(antes);
		}

		ArrayList<String> nomes = new ArrayList<String>(Arrays.asList("b", "C", "a"));
		// Mode 0 sorts without regard to case, so C lands after b even though capitals come first
		// by code point. The second call gets the same list object as the first.
		assertEquals(Arrays.asList("a", "b", "C"), DmsLibsString.ordena(nomes, 0));
		assertEquals(Arrays.asList("b", "a", "C"), DmsLibsString.ordena(nomes, 1));

		assertEquals("BadPigBkp_1.zip", DmsLibsString.removeLeft("/sd/app/BadPigBkp_1.zip", "/sd/app/"));
		// removeLeft cuts only a prefix that matches; a path outside the folder comes back
		// unchanged.
		assertEquals("/sd/BadPigBkp_1.zip", DmsLibsString.removeLeft("/sd/BadPigBkp_1.zip", "/sd/app/"));
		// right returns what follows the last separator: cutting after the first one would leave
		// sd/a/ in front.
		assertEquals("BadPigBkp_1.zip", DmsLibsString.right("/sd/a/BadPigBkp_1.zip", "/"));
	}
}
