/*
 * JSF backing bean for the client page, built on AbstractViewJSF. On creation it builds the
 * service and loads the list, and it reloads the list whenever the start screen is shown and after
 * each save. emitirPdf renders the current list through the compiled clientes report into the HTTP
 * response. Errors are sent to tratarExcecao instead of being thrown.
 */
package br.com.zentarel.exemplo.view;

import br.com.zentarel.exemplo.service.ClienteService;
import br.com.zentarel.exemplo.vo.ClienteVO;
import br.com.zentarel.framework.global.Dominio;
import br.com.zentarel.framework.view.jsf.AbstractViewJSF;
import br.com.zentarel.framework.view.report.Relatorio;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ConversationScoped;
import javax.inject.Named;

/**
 * Tela de cadastro e listagem de clientes.
 */
@Named
@ConversationScoped
public class ClienteView extends AbstractViewJSF<ClienteVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * If the service can't be built, the error is reported with no operation and the start screen
	 * still loads.
	 */
	@PostConstruct
	public void iniciar() {
		try {
			setService(new ClienteService());
		} catch (Throwable e) {
			tratarExcecao(e, null);
		}
		irTelaInicio();
	}

	@Override
	public String irTelaInicio() {
		// The outcome from the superclass is kept and returned after the list is refreshed.
		String tela = super.irTelaInicio();
		listar(getVoFiltro());
		return tela;
	}

	@Override
	protected String getTelaInicio() {
		return "index";
	}

	/**
	 * Inclui o cliente do formulário e atualiza a lista.
	 */
	public String salvar() {
		// The list is refreshed whether incluir succeeded or not, and incluir's outcome is
		// returned unchanged.
		String retorno = incluir(getVo());
		listar(getVoFiltro());
		return retorno;
	}

	/**
	 * Envia a lista de clientes em PDF.
	 */
	public void emitirPdf() {
		try {
			// The build compiles the report into the classes folder.
			String pasta = new File(ClienteView.class.getResource("/relatorios/clientes.jasper").toURI()).getParent() + File.separator;
			new Relatorio().setHttpServletResponse(getHttpServletResponse()).setEnderecoRaiz(pasta)
					.setTipoConteudoWeb(Dominio.TipoConteudoWeb.PDF)
					.emitirRelatorio("clientes", new HashMap<String, Object>(), new ArrayList<Object>(getListaVo()));
			// responseComplete stops JSF from rendering a page after the PDF bytes are written.
			getFacesContext().responseComplete();
		} catch (Throwable e) {
			// Failures while building the report are reported as a LISTAR operation.
			tratarExcecao(e, Dominio.Operacao.LISTAR);
		}
	}
}
