package br.dms.android.dmslibs;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class DmsLibsArquivo {
	// Funções utilitárias para arquivos e pastas

	/**
	 * Caminhos completos dos arquivos e pastas de dir cujo nome contém nome, sem diferenciar
	 * maiúsculas; com subDirs procura também nas subpastas. Pasta que não existe dá lista vazia.
	 */
	public static ArrayList<String> buscarArquivoPorNome(String nome, String dir, boolean subDirs) {
		ArrayList<String> resultado = new ArrayList<String>();
		// listFiles gives null for a missing path or a plain file, so both end in an empty list.
		File[] lista = new File(dir).listFiles();
		if (lista == null)
			return resultado;
		for (File arq : lista) {
			// Locale.ROOT keeps the match independent of the device language. An empty nome
			// matches every name, which ListaArquivosSub relies on.
			if (arq.getName().toLowerCase(Locale.ROOT).contains(nome.toLowerCase(Locale.ROOT)))
				resultado.add(arq.getPath());
			// A folder is added before its contents, so a parent path always comes before its
			// children in the result.
			if (subDirs && arq.isDirectory())
				resultado.addAll(buscarArquivoPorNome(nome, arq.getPath(), true));
		}
		return resultado;
	}

	// Todos os arquivos e pastas de dir, em qualquer profundidade
	public static ArrayList<String> ListaArquivosSub(String dir) {
		// Yields each folder before what it holds, e.g. "jogo/files" then
		// "jogo/files/progress.dat".
		return buscarArquivoPorNome("", dir, true);
	}

	// Deixa só as pastas (dirs) e/ou só os arquivos (files) da lista
	public static String[] retiraDiroFiles(String[] lista, boolean dirs, boolean files) {
		ArrayList<String> resultado = new ArrayList<String>();
		for (String caminho : lista) {
			File arq = new File(caminho);
			// Paths that no longer exist pass neither test and are dropped.
			if ((dirs && arq.isDirectory()) || (files && arq.isFile()))
				resultado.add(caminho);
		}
		return DmsLibsString.array2string(resultado);
	}

	/**
	 * Grava zipFile com uma entrada por arquivo, nomeada pelo caminho relativo a dirBase. Se não
	 * consegue gravar (nenhum arquivo, arquivo ilegível), não deixa o zip para trás.
	 */
	public static void zip(String[] files, String zipFile, String dirBase) {
		// File drops a trailing separator, so base ends in exactly one: dirBase "/sd/jogo/" gives
		// "/sd/jogo/", and "/sd/jogo/files/a.dat" becomes entry "files/a.dat".
		String base = new File(dirBase).getPath() + File.separator;
		try {
			// Throwing here goes through the same catch as any other failure, which deletes
			// whatever is at zipFile.
			if (files.length == 0)
				throw new IOException("Nenhum arquivo em " + dirBase);
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
			try {
				for (String arq : files) {
					// A path outside dirBase keeps its full text as the entry name. A folder in
					// files makes FileInputStream fail and the whole zip is discarded, so pass
					// only files.
					out.putNextEntry(new ZipEntry(DmsLibsString.removeLeft(arq, base)));
					InputStream in = new FileInputStream(arq);
					try {
						copia(in, out);
					} finally {
						in.close();
					}
					out.closeEntry();
				}
			} finally {
				// Closed before the catch runs, so the delete there can remove the partial file.
				out.close();
			}
		} catch (Exception e) {
			Log.e("DmsLibsArquivo_zip", e.toString());
			e.printStackTrace();
			new File(zipFile).delete();
		}
	}

	public static void unzip(String zipFile, String dir) throws IOException {
		// The file stream is closed when the private unzip closes zin.
		unzip(new FileInputStream(zipFile), dir);
	}

	// Lê o zipFile dos assets do aplicativo
	public static void unzip(String zipFile, String dir, Context ctx) throws IOException {
		unzip(ctx.getAssets().open(zipFile), dir);
	}

	private static void unzip(InputStream entrada, String dir) throws IOException {
		ZipInputStream zin = new ZipInputStream(entrada);
		try {
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File destino = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					destino.mkdirs();
					continue;
				}
				// Folder entries may be absent from the zip, so parents are created for every
				// file.
				destino.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(destino);
				try {
					// ZipInputStream reads only to the end of the current entry, so copia stops
					// there and the loop moves on.
					copia(zin, out);
				} finally {
					out.close();
				}
			}
		} finally {
			zin.close();
		}
	}

	private static void copia(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int lidos;
		// With a non-empty buffer read returns at least one byte or -1, so the test ends only at
		// end of stream.
		while ((lidos = in.read(buffer)) > 0)
			out.write(buffer, 0, lidos);
	}

	public static void cria_dir(String dir, boolean comPais) {
		// mkdir fails without an error when the parent is missing; neither result is checked.
		if (comPais)
			new File(dir).mkdirs();
		else
			new File(dir).mkdir();
	}

	public static boolean exist(String path) {
		return new File(path).exists();
	}

	// Apaga a pasta com tudo o que ela tem
	public static void deleteDir(String dir) {
		// Contents go first because File.delete does not remove a non-empty folder. A plain file
		// or missing path gives null here and is just deleted.
		File[] lista = new File(dir).listFiles();
		if (lista != null)
			for (File arq : lista)
				deleteDir(arq.getPath());
		new File(dir).delete();
	}
}
