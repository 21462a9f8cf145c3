/*
 * Gson-mapped entry of the templates list, holding three strings read from the JSON keys demoUrl,
 * zipUrl and name, with plain getters and setters.
 */
package com.rs.a3dcollage.templatemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplatesItem {
    @SerializedName("demoUrl")
    @Expose
    private String demoUrl;
    @SerializedName("zipUrl")
    @Expose
    private String zipUrl;
    @SerializedName("name")
    @Expose
    private String name;

    public void setDemoUrl(String demoUrl) {
        this.demoUrl = demoUrl;
    }

    public String getDemoUrl() {
        return demoUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text includes demoUrl and zipUrl but not name, and a null field prints as null.
     */
    @Override
    public String toString() {
        return
                "TemplatesItem{" +
                        "demoUrl = '" + demoUrl + '\'' +
                        ",zipUrl = '" + zipUrl + '\'' +
                        "}";
    }
}
