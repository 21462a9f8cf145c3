/*
 * Top-level JSON document mapped by Gson: a templates array of TemplatesItem entries and an items
 * array of TemplateModel layouts.
 */
package com.rs.a3dcollage.templatemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TemplateFile {
    /**
     * Bound to the JSON key templates; stays null when that key is absent from the parsed JSON.
     */
    @SerializedName("templates")
    @Expose
    public ArrayList<TemplatesItem> list;


    @SerializedName("items")
    @Expose
    public ArrayList<TemplateModel> templateModels;

    public ArrayList<TemplatesItem> getList() {
        return list;
    }

    public void setList(ArrayList<TemplatesItem> list) {
        this.list = list;
    }

    public ArrayList<TemplateModel> getTemplateModels() {
        return templateModels;
    }

    public void setTemplateModels(ArrayList<TemplateModel> templateModels) {
        this.templateModels = templateModels;
    }
}
