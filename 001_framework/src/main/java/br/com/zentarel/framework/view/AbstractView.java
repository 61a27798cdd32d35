/*
 * Contract for a view over one VO type: five operations, each taking a VO and returning a String
 * result.
 */
package br.com.zentarel.framework.view;

import br.com.zentarel.framework.vo.AbstractVO;

import java.io.Serializable;

public abstract class AbstractView<T extends AbstractVO> implements Serializable {

	private static final long serialVersionUID = -7055545660023136850L;

	public abstract String incluir(T vo);

	public abstract String alterar(T vo);

	public abstract String excluir(T vo);

	public abstract String consultar(T vo);

	public abstract String listar(T vo);

}
