package br.com.zentarel.framework.view.jsf;

import br.com.zentarel.framework.vo.AbstractVO;

import java.io.Serializable;

import javax.enterprise.context.ConversationScoped;
import javax.inject.Named;

/**
 * Named "C" for EL access. It holds the current view for the life of the conversation, and
 * irTelaInicio sets it.
 */
@Named("C")
@ConversationScoped
public class ControladorView implements Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = -2966655736390536518L;

	/**
	 * View atual
	 */
	private AbstractViewJSF<? extends AbstractVO> view;

	/**
	 * @return the view
	 */
	public AbstractViewJSF<? extends AbstractVO> getView() {
		return view;
	}

	/**
	 * @param view
	 *            the view to set
	 */
	public void setView(AbstractViewJSF<? extends AbstractVO> view) {
		this.view = view;
	}

}
