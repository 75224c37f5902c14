/*
 * Checks CompositeBuilder's tree assembly on Item, a minimal Composite keyed by string with an
 * optional parent key. itens lists children both before and after their parents and includes x1,
 * whose parent key matches no item, so the builder has to link items by key regardless of order.
 * The tree is sorted by key before the index-based checks, since the order of the returned roots
 * is not relied on.
 */
package com.elsalor.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class CompositeBuilderTest {

	/** Item de menu como um chamador escreveria a interface Composite. */
	public static class Item implements Composite {
		private String chave;
		private String chavePai;
		private List filhos = new ArrayList();

		public Item(String chave, String chavePai) {
			this.chave = chave;
			this.chavePai = chavePai;
		}

		public boolean temPai() { return chavePai != null; }
		public Object getChavePai() { return chavePai; }
		public Object getChaveItem() { return chave; }
		public void addFilho(Composite item) { filhos.add(item); }
		public Collection getFilhos() { return filhos; }
		public void ordenaFilhos() { Collections.sort(filhos, getComparator()); }

		public Comparator getComparator() {
			return new Comparator() {
				public int compare(Object a, Object b) {
					return ((Item) a).chave.compareTo(((Item) b).chave);
				}
			};
		}

		public String toString() {
			return chave;
		}
	}

	private static List itens() {
		return Arrays.asList(new Item[] {
				new Item("b2", "b"), new Item("a", null), new Item("b", null), new Item("b1", "b"), new Item("a1", "a"),
				new Item("x1", "x")});
	}

	@Test
	public void montaArvoreAchataEListaRaizes() {
		List original = itens();
		List arvore = new ArrayList(CompositeBuilder.getComposite(original));
		Collections.sort(arvore, new Item("", null).getComparator());
		// x1 aponta para um pai ausente e fica como raiz
		assertEquals("[a, b, x1]", arvore.toString());
		assertEquals("[b2, b1]", ((Item) arvore.get(1)).getFilhos().toString());

		// uma segunda montagem não repete filhos
		CompositeBuilder.getComposite(original);
		assertEquals(2, ((Item) arvore.get(1)).getFilhos().size());

		List plana = new ArrayList();
		CompositeBuilder.flatten(arvore, plana);
		// flatten lists each node and then its children in stored order, so b's children appear in
		// insertion order, b2 then b1.
		assertEquals("[a, a1, b, b2, b1, x1]", plana.toString());

		// On fresh items getCompositeFlat yields children in key order, b1 before b2.
		assertEquals("[a, a1, b, b1, b2, x1]", CompositeBuilder.getCompositeFlat(itens()).toString());
		// Only items whose parent key is null count; x1 has a parent key even though no item
		// matches it.
		assertEquals("[a, b]", CompositeBuilder.getNoParent(original).toString());
		assertEquals(6, CompositeBuilder.getItemMap(original).size());
	}
}
