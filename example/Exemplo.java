/*
 * Builds seven strings, splits them into pages of three with Paginador and prints each page's
 * description and records. Then it prints a dd/MM/yyyy date converted to yyyy-MM-dd, the same day
 * spelled out, and a left-padded number.
 */
import com.elsalor.util.DateAcol;
import com.elsalor.util.Paginador;
import com.elsalor.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Exemplo de uso: pagina uma lista, converte uma data e completa um texto.
 */
public class Exemplo {

	public static void main(String[] args) {
		List nomes = new ArrayList();
		for (int i = 1; i <= 7; i++) {
			nomes.add("Item " + i);
		}

		Paginador paginador = new Paginador();
		paginador.setQtdRegistrosPorPagina(3);
		paginador.setRegistros(nomes);
		for (Iterator it = paginador.getPaginas().iterator(); it.hasNext();) {
			Paginador.Pagina pagina = (Paginador.Pagina) it.next();
			System.out.println(pagina.getDescricao() + ": " + paginador.getRegistrosParaPagina(pagina.getPagina().intValue()));
		}

		System.out.println("05/03/2021 -> " + DateAcol.formataData("05/03/2021"));
		// Day, month and year go in as strings with a 1-based month, so this prints the long
		// Portuguese form of 5 March 2021, a Friday.
		System.out.println(DateAcol.getDataCompletaPorExtenso("5", "3", "2021"));
		System.out.println("[" + StringUtil.lPad("42", 6, "0") + "]");
	}
}
