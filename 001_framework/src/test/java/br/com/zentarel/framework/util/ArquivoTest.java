/*
 * Tests Arquivo's file helpers: loading properties from a class resource or a stream, reading a
 * stream into text, creating directory trees, and telling a file type from its leading bytes or
 * its name. It also fetches a URL's body from a local HTTP server, both directly and through that
 * same server used as a proxy.
 */
package br.com.zentarel.framework.util;

import static org.junit.Assert.*;

import br.com.zentarel.framework.exception.SystemException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ArquivoTest {

	/**
	 * Returns 32 bytes that start with the given values and are zero after them, enough header for
	 * the type checks.
	 */
	private static byte[] cabecalho(int... inicio) {
		byte[] bytes = new byte[32];
		for (int i = 0; i < inicio.length; i++) {
			bytes[i] = (byte) inicio[i];
		}
		return bytes;
	}

	@Test
	public void propriedadesDeRecursoEDeStream() throws Throwable {
		assertEquals("framework", Arquivo.carregarProperties(ArquivoTest.class, "teste.properties").getProperty("nome"));
		// Stream variant: "versao=2" yields the property versao with the value "2".
		assertEquals("2", Arquivo.carregarProperties(new ByteArrayInputStream("versao=2".getBytes())).getProperty("versao"));
	}

	@Test
	public void streamParaTexto() throws Throwable {
		// Each line read gets a newline, the last one included, so "linha 2" comes back as "linha
		// 2\n"; a null stream gives null.
		assertEquals("ação\nlinha 2\n", Arquivo.convertStreamToString(new ByteArrayInputStream("ação\nlinha 2".getBytes(StandardCharsets.UTF_8)), "UTF-8"));
		assertNull(Arquivo.convertStreamToString(null, "UTF-8"));
	}

	@Test
	public void criaDiretorios() throws Throwable {
		File raiz = Files.createTempDirectory("arquivo").toFile();
		File destino = new File(raiz, "a" + Arquivo.SEPARATOR + "b");
		// Creates both missing levels at once; calling it again on the existing directory still
		// answers true.
		assertTrue(Arquivo.criarDiretorios(destino.getPath()));
		assertTrue(destino.isDirectory());
		assertTrue(Arquivo.criarDiretorios(destino));
	}

	@Test
	public void tipoPeloNumeroMagicoEPeloNome() throws Throwable {
		byte[] png = cabecalho(0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0, 0, 0, 0x0D, 0x49, 0x48, 0x44, 0x52);
		byte[] jpg = cabecalho(0xFF, 0xD8, 0xFF, 0xE0);
		assertEquals(Arquivo.TIPO_PNG, Arquivo.recuperarExtensaoArquivo(png));
		assertEquals(Arquivo.TIPO_JPG, Arquivo.recuperarExtensaoArquivo(jpg));
		assertEquals(Arquivo.TIPO_FLV, Arquivo.recuperarExtensaoArquivo(cabecalho(0x46, 0x4C, 0x56, 0x01)));
		assertEquals(Arquivo.TIPO_MP3, Arquivo.recuperarExtensaoArquivo(cabecalho(0x49, 0x44, 0x33, 0x03)));
		// Leading bytes that match no known type give null.
		assertNull(Arquivo.recuperarExtensaoArquivo(cabecalho(0x25, 0x50, 0x44, 0x46)));
		assertTrue(Arquivo.validarExtensaoArquivo(jpg, new String[] { Arquivo.TIPO_PNG, Arquivo.TIPO_JPG }));
		assertFalse(Arquivo.validarExtensaoArquivo(png, new String[] { Arquivo.TIPO_JPG }));
		// An undetected type never validates, whatever the list holds.
		assertFalse(Arquivo.validarExtensaoArquivo(cabecalho(1, 2, 3), new String[] { Arquivo.TIPO_JPG }));
		// By name, the extension is the text after the dot; a name without a dot comes back whole,
		// as "ab" shows.
		assertEquals("png", Arquivo.recuperarExtensaoArquivo("foto.png"));
		assertEquals("jpeg", Arquivo.recuperarExtensaoArquivo("foto.jpeg"));
		assertEquals("ab", Arquivo.recuperarExtensaoArquivo("ab"));
	}

	@Test
	public void respostaDeUrl() throws Throwable {
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		servidor.createContext("/texto", troca -> {
			// The body is encoded in ISO-8859-1 and decoded with the same charset, so "olá"
			// survives; the result ends with a newline, like the stream reader's.
			byte[] corpo = "olá\nmundo".getBytes(StandardCharsets.ISO_8859_1);
			troca.sendResponseHeaders(200, corpo.length);
			troca.getResponseBody().write(corpo);
			troca.close();
		});
		servidor.start();
		try {
			String url = "http://localhost:" + servidor.getAddress().getPort() + "/texto";
			assertEquals("olá\nmundo\n", Arquivo.obterRespostaURL(url, null, null, null, "ISO-8859-1"));
			// Through the same server acting as an HTTP proxy: the host named in the URL is never reached.
			assertEquals("olá\nmundo\n", Arquivo.obterRespostaURL("http://intranet.example/texto", "localhost", servidor.getAddress().getPort(), Proxy.Type.HTTP, "ISO-8859-1"));
			// A null URL gives null rather than an error.
			assertNull(Arquivo.obterRespostaURL(null));
		} finally {
			servidor.stop(0);
		}
	}

	@Test(expected = SystemException.class)
	public void urlInvalidaDaSystemException() throws Throwable {
		// A string that is not a URL makes the call fail with SystemException.
		Arquivo.obterRespostaURL("nao e uma url");
	}
}
