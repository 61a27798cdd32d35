/*
 * Sends a byte array to the client as a file download through a servlet response. The caller sets
 * the response first with the chainable setter, then calls abrirArquivo.
 */
package br.com.zentarel.framework.view.util;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;
import br.com.zentarel.framework.util.Arquivo;
import br.com.zentarel.framework.util.Util;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

public class UtilView {

	private HttpServletResponse httpServletResponse;

	public void abrirArquivo(String nomeArquivo, byte[] arrayBytes) throws SystemException, BusinessException {
		ServletOutputStream outputStream = null;
		try {
			// An empty byte array still passes and sends an empty body.
			if (!Util.notEmpty(nomeArquivo) || arrayBytes == null) {
				throw new BusinessException("Deve ser informado um arquivo para abrir.");
			}

			Dominio.TipoConteudoWeb tipoConteudoWeb = Dominio.TipoConteudoWeb.getValor(Arquivo.recuperarExtensaoArquivo(nomeArquivo));
			// Rejected before anything is written when no content type matches the extension.
			if (tipoConteudoWeb == null) {
				throw new BusinessException("Não é uma extensão válida.");
			}

			this.getHttpServletResponse().setContentType(tipoConteudoWeb.getContent());
			// quotes and line breaks would break out of the header value
			this.getHttpServletResponse().addHeader("Content-disposition", "attachment; filename=\"" + nomeArquivo.replaceAll("[\\r\\n\"]", "") + "\"");

			// The header equals the full array length, e.g. 2048 for 2048 bytes, matching the
			// single write below.
			this.getHttpServletResponse().setContentLength(arrayBytes.length);
			outputStream = this.getHttpServletResponse().getOutputStream();
			outputStream.write(arrayBytes, 0, arrayBytes.length);
			outputStream.flush();
		} catch (BusinessException e) {
			// Validation errors pass through unwrapped, so their messages reach the caller.
			throw e;
		} catch (Throwable e) {
			// Any other failure, such as an unset response or a write error, becomes a
			// SystemException that keeps the cause.
			throw new SystemException("Erro ao abrir o arquivo.", e);
		}

	}

	public HttpServletResponse getHttpServletResponse() {
		return httpServletResponse;
	}

	public UtilView setHttpServletResponse(HttpServletResponse httpServletResponse) {
		this.httpServletResponse = httpServletResponse;
		return this;
	}

}
