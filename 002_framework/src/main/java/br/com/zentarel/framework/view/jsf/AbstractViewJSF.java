package br.com.zentarel.framework.view.jsf;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;
import br.com.zentarel.framework.view.basic.AbstractViewBasic;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.ResourceBundle;

import javax.enterprise.context.Conversation;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.inject.Inject;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Esta classe é super classe de todas as views.
 * 
 * @param <T>
 *            Tipo do objeto de value object
 */
public abstract class AbstractViewJSF<T extends AbstractVO> extends AbstractViewBasic<T> {

	private static final long serialVersionUID = 9191755934183267580L;

	@Inject
	private FacesContext facesContext;

	/**
	 * Resources
	 */
	private static ResourceBundle resources;

	@Inject
	private ControladorView controladorView;

	@Inject
	private Conversation conversation;

	private String atributoFoco;

	/**
	 * Business errors are shown as info and move the focus to the field they name. System errors
	 * show their own message. Anything else is logged and shown as a generic error. The operation
	 * is not used here.
	 */
	protected void tratarExcecao(final Throwable excecao, final Dominio.Operacao operacao) {

		if (excecao instanceof BusinessException) {

			adicionarMsgInfo(excecao.getMessage());

			setAtributoFoco(((BusinessException) excecao).getNomeCampo());

		} else if (excecao instanceof SystemException) {
			adicionarMsgErro(excecao.getMessage());
		} else {
			getLog().error(excecao);
			adicionarMsgErro("Ocorreu um erro no sistema. Por favor, contacte o administrador.");
		}
	}

	protected void tratarSucesso(final Dominio.Operacao operacao) {
		adicionarMsgInfo(getMensagem("MN001"));
	}

	/**
	 * Método para redirecionar para a página de inicio.
	 * 
	 * @return URL para a página de inicio.
	 */
	public String irTelaInicio() {

		try {

			// The conversation is ended only if it is long-running, and a new one is then begun,
			// so the home page starts a fresh conversation unless a subclass opts out.
			if ((getConversation() != null) && this.encerrarConversacao()) {

				if (!getConversation().isTransient()) {
					getConversation().end();
				}
				getConversation().begin();
			}
		} catch (final Throwable e) {
			// Failures become messages, so the view is still registered, the VO still cleared and
			// navigation still happens.
			tratarExcecao(e, null);
		}

		// Records this view as the current one in the conversation-scoped controller.
		controladorView.setView(this);

		this.limparVO();
		return getTelaInicio();
	}

	/**
	 * Método para obter a mensagem de um resource bundle.
	 * 
	 * @param msgId
	 *            ID da mensagem
	 * @return A mensagem correspondente ao ID.
	 */
	protected String getMensagem(final String msgId) {
		return getResources().getString(msgId);
	}

	/**
	 * Método para adicionar uma mensagem de erro ao contexto.
	 * 
	 * @param msg
	 *            Mensagem de erro a ser adicionada.
	 */
	protected void adicionarMsgErro(final String msg) {
		this.adicionarMsg(FacesMessage.SEVERITY_ERROR, msg);
	}

	/**
	 * Método para adicionar uma mensagem de informação ao contexto.
	 * 
	 * @param msg
	 *            Mensagem a ser adicionada.
	 */
	protected void adicionarMsgInfo(final String msg) {
		this.adicionarMsg(FacesMessage.SEVERITY_INFO, msg);
	}

	/**
	 * @return the conversation
	 */
	protected Conversation getConversation() {
		return conversation;
	}

	/**
	 * @param conversation
	 *            the conversation to set
	 */
	protected void setConversation(final Conversation conversation) {
		this.conversation = conversation;
	}

	/**
	 * Método para obtaer a URL para a página de início.
	 * 
	 * @return URL para página de início.
	 */
	protected String getTelaInicio() {
		return "";
	}

	/**
	 * Esté método é utilizado para dar o foco em um determinado campo. Após a leitura, o valor é limpo.
	 * 
	 * @return ID do componente que deve receber o foco, caso algum tenha sido definido.
	 */
	public String getAtributoFoco() {
		// Reading clears the value, so the focus is applied only once. Before any set the result
		// is null, and after a read it is an empty string.
		String aux = atributoFoco;
		setAtributoFoco("");
		return aux;
	}

	/**
	 * Por default é definido como true toda view, as views que não querem encerrar a conversação ao clicar no botão "home" devem reescrever o método para retorna false.
	 * 
	 * @return true se a conversação deve ser encerrada.
	 */
	protected Boolean encerrarConversacao() {
		return true;
	}

	/**
	 * @return the controladorView
	 */
	protected ControladorView getControladorView() {
		return controladorView;
	}

	/**
	 * @return the resources
	 */
	private ResourceBundle getResources() {
		// Loaded once from the "msgs" bundle into a static field that all views share and that is
		// never reloaded.
		if (resources == null) {
			resources = facesContext.getApplication().getResourceBundle(facesContext, "msgs");
		}
		return resources;
	}

	/**
	 * Método para adição de mensagens no contexto de JSF.
	 * 
	 * @param tipoMsg
	 *            Severidade da mensagem
	 * @param msg
	 *            Texto da mensagem
	 */
	private void adicionarMsg(final FacesMessage.Severity tipoMsg, final String msg) {
		facesContext.addMessage(null, new FacesMessage(tipoMsg, null, msg));
	}

	/**
	 * @param atributoFoco
	 *            the atributoFoco to set
	 */
	private void setAtributoFoco(final String atributoFoco) {
		this.atributoFoco = atributoFoco;
	}

	/**
	 * @return the facesContext
	 */
	protected FacesContext getFacesContext() {
		return facesContext;
	}

	/**
	 * @return the httpServletRequest
	 */
	protected HttpServletRequest getHttpServletRequest() {
		return (HttpServletRequest) getFacesContext().getExternalContext().getRequest();
	}

	/**
	 * @return the httpServletResponse
	 */
	protected HttpServletResponse getHttpServletResponse() {
		return (HttpServletResponse) getFacesContext().getExternalContext().getResponse();
	}

	/**
	 * @return the http session
	 */
	protected HttpSession getHttpSession() {
		// Creates the session if none exists yet.
		return (HttpSession) getFacesContext().getExternalContext().getSession(true);
	}

	/**
	 * @return Raíz do contexto da aplicação
	 */
	protected String getRaizContexto() {
		// getRealPath can return null when the application is not deployed as an expanded
		// directory.
		return ((ServletContext) (getFacesContext().getExternalContext().getContext())).getRealPath("");
	}

}
