/*
 * Compiles the clientes report once into a temporary folder, then has Relatorio write it to a
 * mocked HttpServletResponse whose output stream collects the bytes. The PDF case checks the
 * headers and inflates the page stream to find both names. The XLS case checks the content type
 * and a leading byte signature, and an unknown report name must give SystemException.
 */
package br.com.zentarel.framework.view.report;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.zip.Inflater;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class RelatorioTest {

	/**
	 * The report reads each row's nome through this getter.
	 */
	public static class ClienteTO {
		private final String nome;

		public ClienteTO(String nome) {
			this.nome = nome;
		}

		public String getNome() {
			return nome;
		}
	}

	private static String enderecoRaiz;

	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private final HttpServletResponse resposta = mock(HttpServletResponse.class);

	@BeforeClass
	public static void compilarRelatorio() throws Exception {
		// The compiled file is named after the report, so emitir("clientes", ...) finds it and
		// "inexistente" does not.
		File pasta = Files.createTempDirectory("relatorio").toFile();
		JasperCompileManager.compileReportToFile(RelatorioTest.class.getResource("/clientes.jrxml").getPath(), new File(pasta, "clientes.jasper").getPath());
		enderecoRaiz = pasta.getPath() + File.separator;
	}

	private void emitir(String nome, Dominio.TipoConteudoWeb tipo) throws Throwable {
		// Each byte written to the response is copied into bytes; isReady always returns true and
		// the listener is ignored because writes are blocking.
		when(resposta.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				bytes.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		});
		Collection<Object> lista = Arrays.<Object>asList(new ClienteTO("Ana Souza"), new ClienteTO("Bruno Lima"));
		new Relatorio().setHttpServletResponse(resposta).setEnderecoRaiz(enderecoRaiz).setTipoConteudoWeb(tipo)
				.emitirRelatorio(nome, new HashMap<String, Object>(), lista);
	}

	@Test
	public void emitePdfComoAnexo() throws Throwable {
		emitir("clientes", Dominio.TipoConteudoWeb.PDF);
		verify(resposta).setContentType("application/pdf");
		verify(resposta).addHeader("Content-disposition", "attachment; filename=\"clientes.pdf\"");
		// ISO-8859-1 maps each byte to one char, so indexes in this string are also byte offsets
		// into the array.
		String pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF"));
		// The page content is a Flate stream: inflate it to read the text drawn on the page.
		int inicio = pdf.indexOf("stream\n") + "stream\n".length();
		Inflater inflater = new Inflater();
		// The compressed data runs from just after the first "stream\n" up to "endstream"; the
		// text drawn on the page appears there as literal strings in parentheses.
		inflater.setInput(bytes.toByteArray(), inicio, pdf.indexOf("endstream", inicio) - inicio);
		byte[] pagina = new byte[4096];
		String texto = new String(pagina, 0, inflater.inflate(pagina), StandardCharsets.ISO_8859_1);
		assertTrue(texto, texto.contains("(Ana Souza)"));
		assertTrue(texto, texto.contains("(Bruno Lima)"));
	}

	@Test
	public void emiteXls() throws Throwable {
		emitir("clientes", Dominio.TipoConteudoWeb.XLS);
		verify(resposta).setContentType("application/vnd.ms-excel");
		byte[] xls = bytes.toByteArray();
		// The first four bytes must match a fixed file signature.
		assertArrayEquals(new byte[] { (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0 }, Arrays.copyOf(xls, 4));
	}

	@Test(expected = SystemException.class)
	public void relatorioInexistenteDaSystemException() throws Throwable {
		emitir("inexistente", Dominio.TipoConteudoWeb.PDF);
	}
}
