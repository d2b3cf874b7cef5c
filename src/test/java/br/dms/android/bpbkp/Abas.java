package br.dms.android.bpbkp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Monta a árvore de teste e abre as abas como o aplicativo as abre. */
class Abas {

	static String extDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	static String dirJogo(String nome) {
		// Every game folder the tests create sits under this path.
		return extDir() + "/android/data/" + nome;
	}

	static void grava(String caminho, String texto) throws Exception {
		File arq = new File(caminho);
		// Parents are created first so Files.write does not fail on a new path.
		arq.getParentFile().mkdirs();
		Files.write(arq.toPath(), texto.getBytes(StandardCharsets.UTF_8));
	}

	static String le(String caminho) throws Exception {
		return new String(Files.readAllBytes(new File(caminho).toPath()), StandardCharsets.UTF_8);
	}

	/** Grava um zip com pares nome, texto. */
	static void gravaZip(String caminho, String... entradas) throws Exception {
		new File(caminho).getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(caminho))) {
			// entradas alternates name and text; an odd count throws on the last name.
			for (int i = 0; i < entradas.length; i += 2) {
				out.putNextEntry(new ZipEntry(entradas[i]));
				out.write(entradas[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
	}

	/** Entradas do zip com seus conteúdos, em ordem. */
	static TreeMap<String, String> leZip(File zip) throws Exception {
		// TreeMap sorts by entry name, so toString compares equal whatever order the zip holds,
		// e.g. "{a=1, b=2}".
		TreeMap<String, String> conteudo = new TreeMap<String, String>();
		try (ZipFile z = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> e = z.entries();
			while (e.hasMoreElements()) {
				ZipEntry entrada = e.nextElement();
				try (InputStream in = z.getInputStream(entrada)) {
					conteudo.put(entrada.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
				}
			}
		}
		return conteudo;
	}

	/** Os zips de backup em dirAppPadrao. */
	static File[] backups() {
		File[] zips = new File(SingleOn.getInstance().dirAppPadrao).listFiles();
		// dirAppPadrao does not exist until a first backup is written, which counts as zero
		// backups.
		return zips == null ? new File[0] : zips;
	}

	static BadPigBkpActivity inicia() {
		return Robolectric.buildActivity(BadPigBkpActivity.class).setup().get();
	}

	/** Abre a atividade da aba pelo intent que a aba guarda. */
	static <T extends Activity> T abre(BadPigBkpActivity launcher, String tag, Class<T> classe) throws Exception {
		// The intent the tab holds is reused, so the activity starts with the same extras as
		// inside the TabHost.
		Intent intent = shadowOf(shadowOf(launcher.tabHost).getSpecByTag(tag)).getContentAsIntent();
		T aba = Robolectric.buildActivity(classe, intent).setup().get();
		// Lets threads the tab started in onCreate finish before the caller checks anything.
		espera();
		return aba;
	}

	/** Inicia o aplicativo e faz a busca da aba Backup. */
	static BadPigBkpActivity iniciaComBusca() throws Exception {
		BadPigBkpActivity launcher = inicia();
		// Info is opened only for what opening it triggers; its activity is thrown away.
		abre(launcher, "Info", TabInfoActivity.class);
		return launcher;
	}

	/** Espera as threads do aplicativo e roda o que elas mandaram à thread principal. */
	static void espera() throws Exception {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().startsWith("br.dms.android"))
				t.join(10000);
		// Runs what the threads posted to the main thread, such as their alerts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Mensagens dos alertas mostrados até agora. */
	static List<String> alertas() {
		List<String> msgs = new ArrayList<String>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog))
				msgs.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
		return msgs;
	}

	static String texto(int id) {
		// Read through the app's context so the text matches what the app shows.
		return SingleOn.getInstance().getCtx().getString(id);
	}
}
