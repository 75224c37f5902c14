/*
 * Accepts files whose name, or whose absolute path when the second constructor asks for it,
 * matches a pattern. match treats the text before the first '*' as a required prefix and the text
 * after it as a required suffix. A null or empty pattern accepts everything, and a pattern without
 * '*' needs an exact match.
 */
package com.elsalor.util;

import java.io.File;
import java.io.FileFilter;

public class WildcardFileFilter implements FileFilter {

    private String pattern;

    private boolean validaCaminhoCompleto;

    public WildcardFileFilter(String pPattern) {
        this.pattern = pPattern;
        this.validaCaminhoCompleto = false;
    }

    public WildcardFileFilter(String pPattern, boolean pValidaCaminhoCompleto) {
        this.pattern = pPattern;
        this.validaCaminhoCompleto = pValidaCaminhoCompleto;
    }

    public boolean accept(File pathname) {
        String arquivo;

        if (validaCaminhoCompleto) {
            arquivo = pathname.getAbsolutePath();
        } else {
            arquivo = pathname.getName();
        }

        return match(arquivo, pattern);
    }

    public boolean match(String arquivo, String pattern) {
        if (pattern == null || "".equals(pattern)) {
            return true;
        }

        if (pattern.indexOf('*') < 0) {
            return arquivo.equals(pattern);
        }

        String prefix = pattern.substring(0, pattern.indexOf('*'));
        String suffix = pattern.substring(pattern.indexOf('*') + 1, pattern.length());
        // The length check keeps the prefix and suffix from overlapping: "ab" against "ab*b" fails
        // because 2 < 3. A later '*' stays literal in the suffix.
        boolean ok = arquivo.length() >= prefix.length() + suffix.length();

        if (!"".equals(prefix) && !arquivo.startsWith(prefix)) {
            ok = false;
        }
        if (!"".equals(suffix) && !arquivo.endsWith(suffix)) {
            ok = false;
        }

        return ok;
    }

}
