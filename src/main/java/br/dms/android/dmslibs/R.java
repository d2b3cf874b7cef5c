package br.dms.android.dmslibs;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg_teste=0x7f020000;
        public static final int bg_teste2=0x7f020001;
        public static final int bp_promocional=0x7f020002;
        public static final int download_icon=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int ic_tab_unlock=0x7f020006;
        public static final int icon_img_bkp=0x7f020007;
        public static final int icon_img_res=0x7f020008;
        public static final int icon_info_bkp=0x7f020009;
        public static final int icon_info_tab=0x7f02000a;
    }
    public static final class id {
        public static final int TextView01=0x7f070021;
        public static final int adView=0x7f070001;
        public static final int ad_layout=0x7f070000;
        public static final int btnBkp=0x7f07000d;
        public static final int btnRefresh=0x7f07000c;
        public static final int btnReset=0x7f070029;
        public static final int btnRestore=0x7f07001b;
        public static final int btnShare=0x7f070010;
        public static final int btnUnlock=0x7f070028;
        public static final int chkBkpDes2=0x7f070026;
        public static final int chkBkpDestino=0x7f07001a;
        public static final int chkWar=0x7f070025;
        public static final int linearLayout1=0x7f070014;
        public static final int linearLayout2=0x7f070017;
        public static final int listArquivos=0x7f070016;
        public static final int radioButton1=0x7f070009;
        public static final int radioButton2=0x7f07000a;
        public static final int radioButton3=0x7f07000b;
        public static final int radioGroup=0x7f070008;
        public static final int ratingBar1=0x7f07001f;
        public static final int spin_listaBadPig=0x7f070018;
        public static final int spin_listaBadPigUnlock=0x7f070022;
        public static final int textNada1=0x7f070011;
        public static final int textNada2=0x7f070012;
        public static final int textNada3=0x7f07001c;
        public static final int textNada4=0x7f07001d;
        public static final int textNada5=0x7f07001e;
        public static final int textNada6=0x7f070013;
        public static final int textView1=0x7f070003;
        public static final int textView2=0x7f070007;
        public static final int textView3=0x7f070004;
        public static final int textView4=0x7f07000f;
        public static final int textView5=0x7f070006;
        public static final int textView6=0x7f070002;
        public static final int txtDestino=0x7f070019;
        public static final int txtDir=0x7f070023;
        public static final int txtNada=0x7f070020;
        public static final int txtNada2=0x7f070024;
        public static final int txtNada3=0x7f070027;
        public static final int txtNada5=0x7f07002a;
        public static final int txtNada6=0x7f07002b;
        public static final int txtNada7=0x7f07002c;
        public static final int txtResultado=0x7f07000e;
        public static final int txtSd=0x7f070005;
        public static final int txtSdRestore=0x7f070015;
        public static final int menu_settings = 0x7f07002d;
    }
    public static final class layout {
        public static final int activity_bad_pig_bkp=0x7f030000;
        public static final int activity_bad_pig_bkp_bak=0x7f030001;
        public static final int activity_tab_info=0x7f030002;
        public static final int activity_tab_info_bak=0x7f030003;
        public static final int activity_tab_res=0x7f030004;
        public static final int activity_tab_res_bak=0x7f030005;
        public static final int activity_tab_unlook=0x7f030006;
        public static final int main=0x7f030007;
        public static final int spinner_layout=0x7f030008;
        public static final int spinner_style=0x7f030009;
    }
    public static final class menu {
        public static final int activity_bad_pig_bkp=0x7f060000;

        public static final int activity_tab_bkp=0x7f060001;

        public static final int activity_tab_info=0x7f060002;

        public static final int activity_tab_unlook=0x7f060003;
    }
    public static final class string {
        public static final int BtnCancel=0x7f04002c;
        public static final int BtnOk=0x7f040014;
        public static final int Desc_unlook=0x7f040024;
        public static final int app_name=0x7f040001;
        public static final int btnBackup=0x7f04000a;
        public static final int btnRefresh=0x7f04002e;
        public static final int btnReset=0x7f040028;
        public static final int btnRestore=0x7f04000f;
        public static final int btnShare=0x7f040020;
        public static final int btnUnlock=0x7f040026;
        public static final int chkBackupDesc=0x7f04000d;
        public static final int chkBackupDesc2=0x7f04000e;
        public static final int erroBackup=0x7f04002d;
        public static final int hello=0x7f040000;
        public static final int hello_world = 0x7f040002;
        public static final int labelBackup=0x7f040007;
        public static final int labelDest=0x7f04000c;
        public static final int labelListagemdoBadpiggies=0x7f040009;
        public static final int labelRestore=0x7f04000b;
        public static final int menu_settings=0x7f040003;
        public static final int msgAppInstalado=0x7f040011;
        public static final int msgAtencao=0x7f040012;
        public static final int msgBkpGravdoEm=0x7f04001c;
        public static final int msgEscolhaApp2Restore=0x7f04001a;
        public static final int msgEscolhaoBkp=0x7f040019;
        public static final int msgGravando=0x7f04001e;
        public static final int msgNoBkp=0x7f040017;
        public static final int msgNotFound=0x7f040010;
        public static final int msgNotFound2=0x7f040015;
        public static final int msgPelo1Vez=0x7f040013;
        public static final int msgProcurandoArquivos=0x7f04001d;
        public static final int msgResetOk=0x7f040029;
        public static final int msgRestauracao3Star=0x7f040027;
        public static final int msgRestauracaoOk=0x7f04001b;
        public static final int msgRestaurarBackup=0x7f040018;
        public static final int msgRestore=0x7f04001f;
        public static final int msgTemCerteza=0x7f04002a;
        public static final int msgTemCertezaDesk=0x7f04002b;
        public static final int msgnMaisDe1=0x7f040016;
        public static final int naoEncontrado=0x7f040022;
        public static final int pg_bkp_desc=0x7f040008;
        public static final int send_to=0x7f040021;
        public static final int title_activity_bad_pig_bkp=0x7f040004;
        public static final int title_activity_tab_bkp=0x7f040006;
        public static final int title_activity_tab_info=0x7f040005;
        public static final int title_activity_tab_unlook=0x7f040023;
        public static final int unlock_war=0x7f040025;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
