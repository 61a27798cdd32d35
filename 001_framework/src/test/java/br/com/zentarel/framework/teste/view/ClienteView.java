/*
 * View over the given service that records each outcome instead of showing it: tratarSucesso keeps
 * the operation, tratarExcecao keeps the throwable, and "cliente" is set as the return value.
 */
package br.com.zentarel.framework.teste.view;

import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.service.IService;
import br.com.zentarel.framework.teste.vo.ClienteVO;
import br.com.zentarel.framework.view.basic.AbstractViewBasic;

public class ClienteView extends AbstractViewBasic<ClienteVO> {

	private static final long serialVersionUID = 1L;

	public Operacao sucesso;
	public Throwable excecao;

	public ClienteView(IService<ClienteVO> service) {
		setService(service);
		setRetorno("cliente");
	}

	@Override
	protected void tratarExcecao(Throwable e, Operacao oper) {
		excecao = e;
	}

	@Override
	protected void tratarSucesso(Operacao oper) {
		sucesso = oper;
	}
}
