/*
 * Checks the shared SingleOn state that the launcher fills in, then opens all three tabs through
 * Abas.abre, which builds each activity from its tab's intent and waits for app threads before
 * returning. Two game folders are written first, so the Info tab has two names for its radio
 * buttons and the folder search holds two paths.
 */
package br.dms.android.bpbkp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Starts the app as the README says: the launcher on a sample external-storage tree, then each
 * tab's activity from the intent its tab holds, with the app's Log lines on the console.
 */
@RunWith(RobolectricTestRunner.class)
public class BadPigBkpActivityTest {

	@Test
	public void iniciaEAbreAsTresAbas() throws Exception {
		ShadowLog.stream = System.out;
		Abas.grava(Abas.dirJogo("com.rovio.badpiggies") + "/files/progress.dat", "level 3");
		Abas.grava(Abas.dirJogo("com.rovio.badpiggieshd") + "/files/progress.dat", "level 7");

		BadPigBkpActivity launcher = Abas.inicia();
		SingleOn so = SingleOn.getInstance();
		assertEquals(launcher, so.getCtx());
		assertEquals(Abas.extDir(), so.getExtDir());
		assertEquals("br.dms.android.bpbkp", so.getPackageName());
		assertEquals(Abas.extDir() + "/br.dms.android.bpbkp", so.dirAppPadrao);
		assertEquals(launcher.tabHost, so.getTabHost());

		TabInfoActivity info = Abas.abre(launcher, "Info", TabInfoActivity.class);
		assertNotNull(info.findViewById(R.id.txtSd));
		// The test does not fix which radio gets which game, so the labels are compared as sets;
		// the two names come from the two package folders written above.
		assertEquals(new TreeSet<String>(Arrays.asList("Bad Piggies", "Bad Piggies HD")), new TreeSet<String>(
				Arrays.asList(info.radio1.getText().toString(), info.radio2.getText().toString())));
		TabResActivity res = Abas.abre(launcher, "Backup", TabResActivity.class);
		assertNotNull(res.findViewById(R.id.listArquivos));
		TabUnlookActivity unlook = Abas.abre(launcher, "Unlook", TabUnlookActivity.class);
		assertNotNull(unlook.findViewById(R.id.btnUnlock));
		// Only two game folders exist under extDir, so the search holds exactly two paths. It is
		// checked after the Info tab opened, because Abas.iniciaComBusca shows that opening Info
		// is what runs the search.
		assertEquals(2, so.getListaBadPigsDirs().length);
	}
}
