package br.dms.android.bpbkp;

import android.content.Context;
import android.os.Environment;
import android.widget.TabHost;

import java.io.File;
import java.util.ArrayList;

/**
 * Process-wide shared state. getInstance is not synchronized, so it assumes calls come from the
 * main thread only.
 */
public class SingleOn {
	// ----------------------------------------------
	// Atributos que serão usados para ser compartilhados 
	// entre as classes do aplicativo
	// ----------------------------------------------
	
	// Singleton instance
	private static SingleOn instance;
	
	// Diretórios principais
	private String PACKAGE_NAME = "";
	private String extDir =  Environment.getExternalStorageDirectory().toString();
	public  String dirRovio = "com.rovio.BadPiggies";
	public  String badpiggies = "badpiggies";
	public  String badpiggiesHD = "badpiggiesHD";
	public  String badpiggiesPremi = "badpiggies.premium";
	public  String descBadpiggies = "Bad Piggies";
	public  String descBadpiggiesHD = "Bad Piggies HD";
	public  String descBadpiggiesPremi = "Bad Piggies Premium";
	public  String androidData = "/android/data";
	/**
	 * Built when the object is created, while PACKAGE_NAME is still empty, so it holds only extDir
	 * plus a separator until setPackageName runs.
	 */
	public  String dirAppPadrao = extDir + File.separator + PACKAGE_NAME;
	public  String zipPadrao = "BadPigBkp_";
	
	// Detectando versão free ou paga
	private boolean versaoPg = false;
	
	// Lista de diretórios
	private String[] listaBadPigsDir;
	private ArrayList<String> ArrayTmp = new ArrayList<String>();
	
	// TabHost
	private TabHost tabHost;
	
	// Detecta se la algum backup novo
	private Boolean novoBackup = false;
	
	
	//Contexto
	private Context ctx = null;
	
	// Construtor
	private SingleOn(){
		
	}
	
	
	/**
	 * Pega a instância da classe
	 */
	public static SingleOn getInstance(){
		if (instance == null){
			instance = new SingleOn();
		}
		return instance;
	}
	
	
	// --------------------------------------------
	// MÉTODOS para pegar valores setados
	// --------------------------------------------
	
	
	/* Guarda o Contexto */
	public Context getCtx() {
		return ctx;
	}

	public void setCtx(Context _ctx) {
		this.ctx = _ctx;
	}

	/* Nome do Pacote */
	public String getPackageName() {
		return PACKAGE_NAME;
	}

	public void setPackageName(String _packageName) {
		this.PACKAGE_NAME = _packageName;
		// Fixar o diretório da App depois de definir o nome do pacote
		this.dirAppPadrao = extDir + File.separator + PACKAGE_NAME;
	}
	
	/* Diretório Externo */
	public String getExtDir() {
		return extDir;
	}

	/**
	 * Changes extDir only; dirAppPadrao keeps its old value until setPackageName is called again.
	 */
	public void setExtDir(String _extDir) {
		this.extDir = _extDir;
	}
	
	/* Diretórios do badpiggies */
	public void setListaBadPigsDirs(String[] _listaBadPigsDirs) {
		this.listaBadPigsDir = _listaBadPigsDirs;
	}
	
	public String[] getListaBadPigsDirs() {
		return this.listaBadPigsDir;
	}
	
	public String getListaBadPigsDirs(int item) {
		// Throws a NullPointerException if no list was set, and an out-of-bounds exception if item
		// is outside the array.
		return this.listaBadPigsDir[item];
	}
	
	// Guarda a lista encontrada
	public void setArrayTmp(ArrayList<String> _array){
		// Stores a copy, so later changes to the caller's list do not reach the stored one.
		this.ArrayTmp = new ArrayList<String>(_array);
	}
	public ArrayList<String> getArrayTmp(){
		// Returns a copy, so callers cannot change the stored list.
		return new ArrayList<String>(this.ArrayTmp);
	}
	
	// Versão Paga
	public void setVersaoPg(Boolean vpg){
		// Passing null throws a NullPointerException on unboxing into the primitive field.
		this.versaoPg = vpg;
	}
	public Boolean getVersaoPg(){
		return this.versaoPg;
	}
	
	// TabHost
	public void setTabHost(TabHost _tabhost){
		this.tabHost = _tabhost;
	}
	public TabHost getTabHost(){
		return this.tabHost;
	}
	
	// Novo Backup?
	public void setNovoBackup(Boolean _novoBkp){
		this.novoBackup = _novoBkp;
	}
	public Boolean getNovoBackup(){
		return this.novoBackup;
	}
}
