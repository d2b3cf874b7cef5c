/*
 * Static string and list helpers. Most slice by suffix or prefix, and the other helpers build on
 * right(). The list and array variants return new containers and do not modify the caller's.
 * Several methods throw on lengths or markers they do not check.
 */
package br.dms.android.dmslibs;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class DmsLibsString {
	// Funções utilitárias para String, String[] e ArrayList<String>

	public static ArrayList<String> removeDuplicadaArrayList(
			ArrayList<String> ArrayEntrada) {
		// The HashSet drops duplicates but not their order, so the result order is unspecified.
		return new ArrayList<String>(new HashSet<String>(ArrayEntrada));
	}

	public static String right(String _string, int quantidade) {
		int tam = _string.length();
		// Throws if quantidade exceeds the length or is negative.
		return _string.substring(tam - quantidade, tam);

	}

	public static String right(String _string, String ateStr) {
		int len = _string.length();
		// If ateStr is absent, po starts at -1, so a one-character ateStr returns the whole
		// string.
		int po = _string.lastIndexOf(ateStr);
		po = po + ateStr.length();
		return _string.substring(po, len);
	}

	public static String[] right(String[] _string, String ateStr) {
		String[] tmp = _string.clone();
		int len = tmp.length;
		for (int i = 0; i < len; i++)
			tmp[i] = right(_string[i], ateStr);
		return tmp;
	}
	
	public static String removeRight(String _string, String ateStr) {
		int po = _string.lastIndexOf(ateStr);
		// Throws when ateStr is absent, because lastIndexOf gives -1.
		return _string.substring(0, po);
	}


	public static String[] array2string(ArrayList<String> ArrayEntrada) {
		int len = ArrayEntrada.size();
		String[] resultado = new String[len];
		for (int i = 0; i < len; i++) {
			resultado[i] = ArrayEntrada.get(i);
			Log.i(String.valueOf(i), resultado[i]);
		}
		return resultado;
	}

	public static ArrayList<String> string2arrayList(String[] StringEntrada) {
		int len = StringEntrada.length;
		ArrayList<String> resultado = new ArrayList<String>();
		for (int i = 0; i < len; i++)
			resultado.add(StringEntrada[i]);
		return resultado;
	}

	public static String zeroEsquerda(String _str, int tamanho) {
		// Pads with 19 zeros and keeps the last tamanho characters. For example, ("7", 2) gives
		// "07", and a longer input is cut from the left, so ("2014", 2) gives "14".
		String str = "0000000000000000000" + _str;
		return right(str, tamanho);
	}

	public static String[] CortaArray(String[] entrada, int Quantidade) {
		String[] saida = new String[Quantidade];
		// Quantidade larger than entrada's length throws.
		for (int i = 0; i < Quantidade; i++)
			saida[i] = entrada[i];
		return saida;
	}

	// Remove os caracteres passados da String passada.
	public static String RemoveDaString(String StrEntrada, String chrParaRetirar) {
		int tamanhoStr = chrParaRetirar.length();
		String tmp = StrEntrada;
		// Removes one character per recursion level. For example, ("a-b.c", "-.") first drops "-"
		// and then ".", giving "abc".
		if (tamanhoStr >= 1) {
			String primeiroChr = chrParaRetirar.substring(0, 1);
			tmp = StrEntrada.replace(primeiroChr, "");
			tmp = RemoveDaString(tmp,
					chrParaRetirar.substring(1, tamanhoStr));
		}
		return tmp;
	}

	public static String OnlyNumbers(String StrEntrada) {
		StringBuffer sb = new StringBuffer();
		char[] caracteres = StrEntrada.toCharArray();

		for (char c : caracteres) {
			if (Character.isDigit(c))
				sb.append(c);
		}
		return sb.toString();
	}

	public static String removeLeft(String in, int tamanho) {
		// Drops the first tamanho characters.
		return right(in, in.length() - tamanho);
	}

	public static String removeLeft(String in, String remover) {
		int tam_remove = remover.length();
		int po = in.indexOf(remover);
		String retorno = in;
		// Strips only when in starts with remover. An in equal to remover becomes "", and any
		// other in is returned unchanged.
		if (po == 0) {
			if (tam_remove >= in.length())
				retorno = "";
			else {
				String tmp = in.substring(0, tam_remove);
				if (remover.equalsIgnoreCase(tmp))
					retorno = right(in, in.length() - tam_remove);
			}
		}
		return retorno;
	}

	public static String[] removeLeft(String[] in, String remover) {
		String[] out = in.clone();
		for (int i = 0; i < in.length; i++)
			out[i] = removeLeft(in[i], remover);
		return out;
	}

	public static ArrayList<String> removeLeft(ArrayList<String> in,
			String remover) {
		ArrayList<String> out = (ArrayList<String>) in.clone();
		for (int i = 0; i < in.size(); i++)
			out.set(i, removeLeft(in.get(i), remover));
		return out;
	}

	public static ArrayList<String> ordena(ArrayList<String> _list, int ordem) {
		// ordem: 0->ASC, 1->DESC
		ArrayList<String> list = (ArrayList<String>) _list.clone();
		// ASC ignores case, while DESC uses natural order reversed, which is case-sensitive. Any
		// other ordem returns an unsorted copy.
		if (ordem == 0)
			Collections.sort(list, String.CASE_INSENSITIVE_ORDER);
		if (ordem == 1)
			Collections.sort(list, Collections.reverseOrder());
		return list;
	}
	
	public static String retornaStringData(String str){
		/*
		 * entrada no formato ddMMyyyy_HHmmss, ex.: "29102014_143248"
		 * data: 29/10/2014 14:32:48
		 */
		
		String xDay = str.substring(0, 2);
		// These substrings run before the try, so input shorter than 15 characters throws instead
		// of falling back.
		String xMonth = str.substring(2, 4);
		String xYear = str.substring(4, 8);
		String xHour = str.substring(9, 11);
		String xMin = str.substring(11, 13);
		String xSec = str.substring(13, 15); 
		try {
			Integer.parseInt(xDay);
			Integer.parseInt(xMonth);
			Integer.parseInt(xYear);
			Integer.parseInt(xHour);
			Integer.parseInt(xMin);
			Integer.parseInt(xSec);
		} catch (Exception e) {
			Log.e("DmsLibsString_ConverteData",e.toString());
			// Any non-numeric field resets the whole value to 01/01/2000 01:01:01.
			xDay = "01";
			xMonth = "01";
			xYear = "2000";
			xHour = "01";
			xMin = "01";
			xSec = "01";
		}
		Locale locale = Locale.getDefault();
		String time = xHour + ":" + xMin + ":" + xSec;
		String data = "";
		Log.i("Locale",locale.getCountry());
		// The US locale gets month-first order, and every other locale gets day-first.
		if (locale.getCountry().equalsIgnoreCase("US")){
			data = xMonth + "/" + xDay + "/" + xYear + " " + time;
		} else 
			data = xDay + "/" + xMonth + "/" + xYear + " " + time;
		
		return data;
	}
	
	
	
}
