/*
 * Checks Util's emptiness rules, masks, grouping, random sequences, MD5, VO inspection, accent
 * removal, generic type lookup and matricula formatting, each by fixed input and exact output.
 * PessoaVO is shared with AbstractViewBasicTest as a VO type that has a getter for every field.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import br.com.zentarel.framework.vo.AbstractVO;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilTest {

	/**
	 * The tests set its private fields directly, which Java allows because it is nested in
	 * UtilTest.
	 */
	public static class PessoaVO extends AbstractVO {
		private static final long serialVersionUID = 1L;
		private String nome;
		private Integer idade;
		private PessoaVO conjuge;

		public Object getPk() { return null; }
		public String getNome() { return nome; }
		public Integer getIdade() { return idade; }
		public PessoaVO getConjuge() { return conjuge; }
	}

	@Test
	public void notEmptyRecusaBrancosEZeroOuNegativos() {
		assertFalse(Util.notEmpty("  "));
		assertTrue(Util.notEmpty("a"));
		// For numbers, zero and negatives count as empty, while 0.5 does not.
		assertFalse(Util.notEmpty(0));
		assertFalse(Util.notEmpty(-1L));
		assertTrue(Util.notEmpty(0.5));
		assertFalse(Util.notEmpty(new ArrayList<String>()));
		assertTrue(Util.notEmpty(Arrays.asList("x")));
	}

	@Test
	public void mascarasAplicamSomenteNoTamanhoCerto() {
		assertEquals("R$ 1.234,50", Util.formatarMoeda("1234.5"));
		assertEquals("123.456.789-01", Util.formatarCpf("12345678901"));
		assertEquals("1234567890", Util.formatarCpf("1234567890"));
		assertEquals("11.222.333/0001-44", Util.adicionarMascaraCPFCNPJ("11222333000144"));
		assertEquals("123.456.789-01", Util.adicionarMascaraCPFCNPJ("12345678901"));
		assertEquals("123", Util.adicionarMascaraCPFCNPJ("123"));
		// Only the dots, slash and hyphen are removed; the space and the letter stay.
		assertEquals("11222333000144 x", Util.removerMascara("11.222.333/0001-44 x"));
	}

	@Test
	public void agrupaEmGruposDoTamanhoMaximo() {
		Object[] itens = { "a", "b", "c", "d", "e" };
		// With a maximum of 2, five items give "a,b", "c,d" and "e"; a null maximum joins every
		// item into one string.
		assertArrayEquals(new String[] { "a,b", "c,d", "e" }, Util.agruparArrayStrings(itens, ",", 2));
		assertArrayEquals(new String[] { "a;b;c;d;e" }, Util.agruparArrayStrings(itens, ";", null));
	}

	@Test
	public void sequenciasRandomicasEMd5() {
		assertEquals(8, Util.getSequenciaCaracteresRandomicos(8).length());
		assertTrue(Util.getSequenciaNumericaRandomicos(12).matches("\\d{12}"));
		// The MD5 of "abc" is compared as a lowercase hexadecimal string.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.getMD5("abc"));
	}

	@Test
	public void objetoOKOlhaOsGettersEOsVOsAninhados() throws Throwable {
		PessoaVO vo = new PessoaVO();
		assertFalse(Util.objetoOK(null));
		assertFalse(Util.objetoOK(vo));
		vo.idade = 0;
		assertFalse(Util.objetoOK(vo));
		vo.conjuge = new PessoaVO();
		assertFalse(Util.objetoOK(vo));
		vo.conjuge.nome = "Ana";
		assertTrue(Util.objetoOK(vo));
		assertFalse(Util.objetoOK(vo, "nome"));
		vo.idade = 30;
		assertTrue(Util.objetoOK(vo, "nome"));
	}

	@Test
	public void acentosENormalizacao() {
		assertEquals("Sao Joao Acai", Util.retirarCaracteresEspeciais("São João Açaí"));
		assertEquals("SAO JOAO", Util.normalizar("São João"));
	}

	@Test
	public void genericsDaSuperclasse() {
		// The anonymous subclass records ArrayList<PessoaVO> as its generic superclass in the
		// class file, so PessoaVO can be recovered and instantiated; a String has no type
		// argument, so the result is null.
		Object lista = new ArrayList<PessoaVO>() {
			private static final long serialVersionUID = 1L;
		};
		assertEquals(PessoaVO.class, Util.recuperarClassGenerics(lista));
		assertTrue(Util.criarInstanciaGenerics(lista) instanceof PessoaVO);
		assertNull(Util.criarInstanciaGenerics("sem generics"));
	}

	@Test
	public void matricula() {
		// The number is padded to six digits after "c": "123" gives "c000123". Text that is
		// already formatted is kept, desformatar strips the "c" and the zeros, and null gives
		// null.
		assertEquals("c000123", Util.formatarMatriculaUsuarioCaixa("123"));
		assertEquals("c1234567", Util.formatarMatriculaUsuarioCaixa("c1234567"));
		assertEquals("123", Util.desformatarMatriculaUsuarioCaixa("c000123"));
		assertNull(Util.formatarMatriculaUsuarioCaixa(null));
	}
}
