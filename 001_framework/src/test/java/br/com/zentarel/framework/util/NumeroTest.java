/*
 * Checks Numero's rounding, left zero padding and formatter removal against exact expected values;
 * every double comparison uses a delta of 0, so the result must match to the last bit.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;

import org.junit.Test;

public class NumeroTest {

	@Test
	public void arredondamentos() {
		// teto rounds up to two places by default, so 4.201 gives 4.21; with one place it gives
		// 4.3, and 1.1 is already exact and stays 1.1.
		assertEquals(4.21, Numero.teto(4.201), 0);
		assertEquals(4.3, Numero.teto(4.201, 1), 0);
		assertEquals(1.1, Numero.teto(1.1), 0);
		assertEquals(4.29, Numero.piso(4.299), 0);
		assertEquals(4.0, Numero.piso(4.299, 0), 0);
		assertEquals(0.29, Numero.piso(0.29), 0);
		assertEquals(2.35, Numero.arredondar(2.346), 0);
		assertEquals(2.3, Numero.arredondar(2.34, 1), 0);
		assertEquals(new BigDecimal("2.35"), Numero.arredondar(new BigDecimal("2.346")));
		// As a BigDecimal, "1.005" rounds half up to 1.01, and "2.346" gives 2.35.
		assertEquals(new BigDecimal("1.01"), Numero.arredondar(new BigDecimal("1.005")));
	}

	@Test
	public void zerosAEsquerda() {
		assertEquals("000042", Numero.inserirZerosEsquerda("42", 6));
		assertEquals("0042", Numero.inserirZerosEsquerda(42, 4));
		// A number with more digits than the width, here 5 against 3, comes back unchanged.
		assertEquals("12345", Numero.inserirZerosEsquerda(12345, 3));
	}

	@Test
	public void removeFormatadores() {
		// The result is the value times 100, with the decimal separators removed: "4.202,00" gives
		// 420200, 4.5 gives 450 and 4.255 rounds up to 426.
		assertEquals(420200L, Numero.removerFormatadores("4.202,00"));
		assertEquals(420200L, Numero.removerFormatadores(4202.0));
		assertEquals(450L, Numero.removerFormatadores(4.5));
		assertEquals(425L, Numero.removerFormatadores(4.25));
		assertEquals(426L, Numero.removerFormatadores(4.255));
		assertEquals(1000000000L, Numero.removerFormatadores(1.0E7));
	}

	@Test(expected = NumberFormatException.class)
	public void textoQueNaoENumeroFalha() {
		Numero.removerFormatadores("4,2a");
	}
}
