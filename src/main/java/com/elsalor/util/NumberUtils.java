/*
 * Numeric helpers that treat null and zero alike and compute a modulo-11 check digit.
 */
package com.elsalor.util;

public class NumberUtils {
    
    public static Number nvl( Number number , Number defaultNumber ) {
        if ( ! NumberUtils.empty( number ) ) return number;
        else return defaultNumber;
    }
    public static boolean empty( Number pNumber ) {
        if (pNumber != null && pNumber.doubleValue() != 0.0) return false;
        else return true;
    }
    
    /**
     * Weights the digits 2 to 9 from the right, restarting at 2. For 123 the sum is
     * 3*2+2*3+1*4=16, and 11-16%11 gives 6; results of 10 or 11 become 0.
     */
    public static int getDvModulo11(String pNumero) {
		int fator = 2;
		int soma = 0;
		char[] listaCaracteres = pNumero.toCharArray();

		for (int i = listaCaracteres.length - 1; i >= 0; i--) {
			soma += Integer.parseInt(String.valueOf(listaCaracteres[i])) * fator;
			if (++fator > 9)
				fator = 2;
		}
		int dv = 11 - (soma % 11);

		return (dv > 9) ? 0 : dv;
	}
    
}
