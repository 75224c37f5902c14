package com.elsalor.util;

import java.util.Collection;
import java.util.Comparator;

public interface Composite {

    public boolean temPai();

    public Object getChavePai();

    public Object getChaveItem();

    public void addFilho(Composite item);

    public Collection getFilhos();

    /**
     * Aplica Collections.sort aos filhos;
     */
    public void ordenaFilhos();

    /**
     * Devolve o comparador usado para ordenar os pais duma composicao em Cascata.
     */
    public Comparator getComparator();

}
