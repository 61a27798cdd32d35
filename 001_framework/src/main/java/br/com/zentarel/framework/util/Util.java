/*
 * Static helpers for formatting and masking identifiers, currency and text, for random strings,
 * MD5 hex digests and reflective checks on VOs. Two helpers read the first generic type argument
 * of an object's superclass; they let generic views find and create their VO type at run time. The
 * string helpers mostly return their input unchanged when it is empty or has an unexpected length.
 */
package br.com.zentarel.framework.util;

import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

public class Util {

	public static final String DATA_PADRAO = "dd/MM/yyyy";

	public static final String DATA_HORA_PADRAO = "dd/MM/yyyy HH:mm:ss";
		
	private static final String SIMBOLO_MOEDA = "R$ ";

	private static final SecureRandom RANDOM = new SecureRandom();

	public static boolean notEmpty(String str) {
		return str != null && !str.trim().isEmpty();
	}
	
	/**
	 * Only strictly positive values count as filled, so 0, 0.0 and negatives all give false, as
	 * does null.
	 */
	public static boolean notEmpty(Number valor) {
		return valor != null && valor.doubleValue() > 0;		
	}
	
	/**
	 * Double.valueOf needs a '.' decimal point, so "1234.5" becomes "R$ 1.234,50" with pt-BR
	 * grouping and decimal symbols; a null or non-numeric value throws.
	 */
	public static String formatarMoeda(String value) {
		NumberFormat nf = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));		
		return SIMBOLO_MOEDA + nf.format(Double.valueOf(value));
	}
	
	public static String formatarCpf(String value) {
		// Example: "12345678901" becomes "123.456.789-01"; any other length is returned as given.
		if (Util.notEmpty(value) && value.length() == 11) {
			String parte1 = value.substring(0, 3);
			String parte2 = value.substring(3, 6);
			String parte3 = value.substring(6, 9);
			String parte4 = value.substring(9, 11);
			return parte1 + "." + parte2 + "." + parte3 + "-" + parte4;
		} else {
			return value;
		}
	}
	
	public static String formatarCnpj(String value) {
		// Example: "12345678000195" becomes "12.345.678/0001-95".
		if (Util.notEmpty(value) && value.length() == 14) {
			String[] partes = new String[5];
			partes[0] = value.substring(0, 2);
			partes[1] = value.substring(2, 5);
			partes[2] = value.substring(5, 8);
			partes[3] = value.substring(8, 12);
			partes[4] = value.substring(12, 14);
			return partes[0] + "." + partes[1] + "." + partes[2] + "/" + partes[3] + "-" + partes[4];
		} else {
			return value;
		}
	}
	
	public static String adicionarMascaraCPFCNPJ(String value) {
		if (Util.notEmpty(value)) {
			// The blank check trims, but length is measured on the untrimmed value, so padded
			// input falls through unchanged.
			if (value.length() == 11) {
				return formatarCpf(value);
			} else if (value.length() == 14) {
				return formatarCnpj(value);
			}
		}
		return value;
	}
	
	public static boolean notEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static String removerMascara(String texto) {
		if (texto != null) {
			// Pattern.quote is needed because '.' alone would match every character;
			// "123.456.789-01" becomes "12345678901", and commas go too, so "1.234,50" becomes
			// "123450".
			texto = texto.replaceAll(Pattern.quote("."), "");
			texto = texto.replaceAll(Pattern.quote("/"), "");
			texto = texto.replaceAll(Pattern.quote("-"), "");
			texto = texto.replaceAll(Pattern.quote(","), "");
		}
		return texto;
	}
	
	public static String[] agruparArrayStrings(Object[] arrayObjetos, String separador, Integer itensMax) {
		List<String> lista = new LinkedList<String>();

		// A null or zero limit puts every element in one group.
		if (itensMax == null || itensMax == 0) {
			itensMax = arrayObjetos.length;
		}

		// junta os elementos em grupos de no maximo itensMax
		for (int r = 0; r < arrayObjetos.length;) {
			// r moves to the group's end first, so the group spans [r - itensMax, r) clamped to
			// the array length: 5 items with itensMax 2 give [0,2), [2,4) and [4,5), three
			// strings. An empty array gives an empty result.
			r += itensMax;
			lista.add(StringUtils.join(arrayObjetos, separador, (r - itensMax), r >= arrayObjetos.length ? arrayObjetos.length : r));
		}

		return lista.toArray(new String[lista.size()]);
	}
	
	private static char getCaracterRandomico() {
		String caracteres = "qwertyuiopasdfghjklçzxcvbnm1234567890?-*&%$#@!";
		int rnd = RANDOM.nextInt(caracteres.length());
		return caracteres.charAt(rnd);
	}
	
	private static char getNumeroRandomico() {
		String numeros = "1234567890";
		int rnd = RANDOM.nextInt(numeros.length());
		return numeros.charAt(rnd);
	}

	public static String getSequenciaCaracteresRandomicos(int tamanhoSequencia) {
		String valor = "";
		// Appends one random character per pass; a length of zero or less gives "".
		while (valor.length() < tamanhoSequencia) {
			valor += getCaracterRandomico();
		}
		return valor;
	}

	public static String getSequenciaNumericaRandomicos(int tamanhoSequencia) {
		String valor = "";
		while (valor.length() < tamanhoSequencia) {
			valor += getNumeroRandomico();
		}
		return valor;
	}
	
	
	public static String getMD5(String valor) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Signum 1 keeps the number non-negative; toString(16) drops leading zeros, so the hex may
		// be shorter than 32 characters. The bytes come from the platform default charset.
		BigInteger hash = new BigInteger(1, md.digest(valor.getBytes()));
		return hash.toString(16);
	}

	/**
	 * Indica se algum getter do VO (exceto os campos informados) retorna um valor preenchido.
	 */
	public static boolean objetoOK(AbstractVO vo, String... camposExcecao) throws SystemException {
		if (vo == null) {
			return false;
		}

		// getDeclaredMethods sees only methods declared on the runtime class itself, not inherited
		// getters.
		Method[] arrayMetodos = vo.getClass().getDeclaredMethods();
		boolean ignorar = false;

		for (int i = 0; i < arrayMetodos.length; i++) {
			Method metodo = arrayMetodos[i];
			ignorar = false;
			if (!metodo.getName().startsWith("get") || metodo.getParameterTypes().length > 0) {
				continue;
			}
			if (metodo.getReturnType() == null) {
				continue;
			}

			for (int j = 0; camposExcecao != null && j < camposExcecao.length; j++) {
				// An exclusion "nome" matches the method getNome through capitalize.
				if (metodo.getName().equals("get" + StringUtils.capitalize(camposExcecao[j]))) {
					ignorar = true;
					break;
				}
			}
			if (ignorar) {
				continue;
			}

			try {
				final Object objRetorno = metodo.invoke(vo);

				// Numbers count only when positive, Strings only when not blank, Collections only
				// when not empty.
				if (Number.class.isAssignableFrom(metodo.getReturnType())) {
					if (Util.notEmpty((Number) objRetorno)) {
						return true;
					}
				} else if (String.class.isAssignableFrom(metodo.getReturnType())) {
					if (Util.notEmpty((String) objRetorno)) {
						return true;
					}
				} else if (Collection.class.isAssignableFrom(metodo.getReturnType())) {
					if (Util.notEmpty((Collection<?>) objRetorno)) {
						return true;
					}
				} else if (AbstractVO.class.isAssignableFrom(metodo.getReturnType())) {
					// Nested VOs are checked recursively with the same exclusion list.
					if (Util.objetoOK((AbstractVO) objRetorno, camposExcecao)) {
						return true;
					}
				} else if (objRetorno != null) {
					return true;
				}

			} catch (Exception e) {
				// Any reflective failure, including one thrown by the getter itself, is wrapped
				// with the class and method name.
				throw new SystemException("Erro ao tentar acessar o método " + vo.getClass().getName() + "." + metodo.getName() + ".", e);
			}
		}
		return false;
	}
	
	
	public static String retirarCaracteresEspeciais(String texto) {
		String tmp = texto;

		// Each accented vowel maps to its plain letter in the same case, e.g. "Ação" becomes
		// "Acao"; other characters stay. A null texto throws NullPointerException.
		tmp = tmp.replaceAll("[ÁÂÀÃÄ]", "A").replaceAll("[áâàãä]", "a");
		tmp = tmp.replaceAll("[ÉÊÈË]", "E").replaceAll("[éêèë]", "e");
		tmp = tmp.replaceAll("[ÍÎÌÏ]", "I").replaceAll("[íîìï]", "i");
		tmp = tmp.replaceAll("[ÓÔÒÕÖ]", "O").replaceAll("[óôòõö]", "o");
		tmp = tmp.replaceAll("[ÚÛÙÜ]", "U").replaceAll("[úûùü]", "u");

		tmp = tmp.replaceAll("Ç", "C").replaceAll("ç", "c");
		tmp = tmp.replaceAll("Ñ", "N").replaceAll("ñ", "n");

		return tmp;
	}
	
	
	public static String normalizar(String texto) {
		// Example: "São João" becomes "SAO JOAO".
		return retirarCaracteresEspeciais(texto).toUpperCase();
	}
	
	public static <T> T criarInstanciaGenerics(Object objeto) {
		try {
			// Any failure, such as a superclass without a type argument or a type without an
			// accessible no-arg constructor, gives null instead of an exception.
			return Util.<T>recuperarClassGenerics(objeto).newInstance();
		} catch (Throwable e) {
			return null;
		}
	}
	
	/**
	 * Recupera a classe do primeiro parametro generico da superclasse do objeto.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> Class<T> recuperarClassGenerics(Object objeto) {
		// For class XView extends AbstractViewBasic<XVO> this returns XVO.class; it reads only the
		// direct superclass, and a non-parameterized one makes the cast throw.
		return (Class<T>) ((ParameterizedTypeImpl) objeto.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
	
	public static String formatarMatriculaUsuarioCaixa(String valor) {
		if (!Util.notEmpty(valor)) {
			return valor;
		}
		
		// Values of seven or more characters are taken as already formatted; shorter ones get "c"
		// before the result of Numero.inserirZerosEsquerda with width 6.
		return (valor.length() >= 7 ? valor : "c" + Numero.inserirZerosEsquerda(valor, 6)); 
	}

	public static String desformatarMatriculaUsuarioCaixa(String valor) {
		if (!Util.notEmpty(valor)) {
			return valor;
		}
		
		// Drops every non-digit, then leading zeros: "c000123" becomes "123", and an all-zero
		// value becomes "".
		return valor.replaceAll("\\D", "").replaceAll("^0*", "");
	}
	
}
