/*
 * Checks that UtilView.abrirArquivo sends a byte array as a download, with content type, headers
 * and length set, and that blank names, null content and unknown extensions are refused with
 * BusinessException before the response is touched.
 */
package br.com.zentarel.framework.view.util;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import br.com.zentarel.framework.exception.BusinessException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class UtilViewTest {

	private final HttpServletResponse resposta = mock(HttpServletResponse.class);

	private final ServletOutputStream saida = mock(ServletOutputStream.class);

	@Test
	public void enviaOsBytesComoDownload() throws Throwable {
		when(resposta.getOutputStream()).thenReturn(saida);
		byte[] conteudo = { 1, 2, 3 };
		// The quote and the CR/LF are removed from the name in the header, and the content type
		// comes from the .pdf extension.
		new UtilView().setHttpServletResponse(resposta).abrirArquivo("re\"la\r\ntorio.pdf", conteudo);
		verify(resposta).setContentType("application/pdf");
		verify(resposta).addHeader("Content-disposition", "attachment; filename=\"relatorio.pdf\"");
		verify(resposta).setContentLength(3);
		// All bytes are written in a single call and then flushed.
		verify(saida).write(conteudo, 0, 3);
		verify(saida).flush();
	}

	/**
	 * The refusal must carry this exact message and leave the response untouched, so the checks
	 * run before any output.
	 */
	private void recusa(String nome, byte[] conteudo, String mensagem) {
		try {
			new UtilView().setHttpServletResponse(resposta).abrirArquivo(nome, conteudo);
			fail();
		} catch (Throwable e) {
			assertTrue(e instanceof BusinessException);
			assertEquals(mensagem, e.getMessage());
		}
		verifyNoInteractions(resposta);
	}

	@Test
	public void recusaArquivoSemNomeSemBytesOuDeExtensaoDesconhecida() {
		recusa(" ", new byte[1], "Deve ser informado um arquivo para abrir.");
		recusa("relatorio.pdf", null, "Deve ser informado um arquivo para abrir.");
		// A .txt file is refused with its own message, separate from the one for a missing file.
		recusa("notas.txt", new byte[1], "Não é uma extensão válida.");
	}
}
