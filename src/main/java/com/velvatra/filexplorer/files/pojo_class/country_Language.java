/*
 * An entry pairing a language name and code, which are final, with a public, mutable translation
 * string, a resource id and a selection flag. The resource id can only be set through the
 * constructor, because it has no setter. The selection flag starts as false and is the only field
 * with a setter.
 */
package com.velvatra.filexplorer.files.pojo_class;

public class country_Language {
    private final String cun_lang_name;
    private final String cun_lang_code;
    public String cun_lang_trans;
    private int cun_lang_resouce;
    private boolean country_Selected = false;

    /**
     * Stores all four arguments as given; nothing here checks them for null or validates the
     * resource id.
     */
    public country_Language(String cun_lang_name, String cun_lang_code, String cun_lang_trans, int cun_lang_resouce) {
        this.cun_lang_name = cun_lang_name;
        this.cun_lang_code = cun_lang_code;
        this.cun_lang_trans = cun_lang_trans;
        this.cun_lang_resouce = cun_lang_resouce;
    }

    public boolean isCountry_Selected() {
        return country_Selected;
    }

    public void setCountry_Selected(boolean country_Selected) {
        this.country_Selected = country_Selected;
    }

    public String getLanguageName() {
        return cun_lang_name;
    }

    public String getCun_lang_trans() {
        return cun_lang_trans;
    }

    public String getLanguageCode() {
        return cun_lang_code;
    }

    public int getLanguageResourceId() {
        return cun_lang_resouce;
    }
}
