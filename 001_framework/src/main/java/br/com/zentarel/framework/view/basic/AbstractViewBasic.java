/*
 * Runs CRUD operations for a view by sending each to an IService and keeping the returned VO or
 * list as view state. Every public operation goes through executar, which calls the matching do*
 * hook and then either returns the stored retorno string or hands success or failure to the
 * subclass. Subclasses must inject the service, supply tratarSucesso and tratarExcecao, and
 * declare a concrete VO type argument, which the reflective helpers need.
 */
package br.com.zentarel.framework.view.basic;

import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.service.IService;
import br.com.zentarel.framework.service.basic.IServiceBasic;
import br.com.zentarel.framework.util.Log;
import br.com.zentarel.framework.util.Util;
import br.com.zentarel.framework.view.AbstractView;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

public abstract class AbstractViewBasic<T extends AbstractVO> extends AbstractView<T> {

	private static final long serialVersionUID = 536984186621597053L;
	/**
	 * Must be set through setService before any operation runs.
	 */
	private IService<T> service;
	private T vo;
	private T voFiltro;
	private List<T> listaVo;

	private Operacao operacao;
	private String retorno;
	/**
	 * Created lazily by getLog for the concrete subclass.
	 */
	private Log log;

	@Override
	public String incluir(T vo) {
		return executar(Operacao.INCLUIR, vo);
	}

	@Override
	public String alterar(T vo) {
		return executar(Operacao.ALTERAR, vo);
	}

	@Override
	public String excluir(T vo) {
		return executar(Operacao.EXCLUIR, vo);
	}

	@Override
	public String consultar(T vo) {
		return executar(Operacao.CONSULTAR, vo);
	}

	@Override
	public String listar(T vo) {
		return executar(Operacao.LISTAR, vo);
	}

	protected void doIncluir(T vo) throws SystemException, BusinessException {
		setVo(getService().incluir(vo));
	}

	protected void doAlterar(T vo) throws SystemException, BusinessException {
		setVo(getService().alterar(vo));
	}

	protected void doExcluir(T vo) throws SystemException, BusinessException {
		setVo(getService().excluir(vo));
	}

	protected void doConsultar(T vo) throws SystemException, BusinessException {
		setVo(getService().consultar(vo));
	}

	protected void doListar(T vo) throws SystemException, BusinessException {
		setListaVo(getService().listar(vo));
	}

	protected String getRetorno() {
		return retorno;
	}

	protected abstract void tratarExcecao(Throwable e, Operacao oper);

	protected abstract void tratarSucesso(Operacao oper);

	/**
	 * Queries return retorno right after the call without tratarSucesso; the other operations call
	 * tratarSucesso first, so it can set retorno. Any Throwable, including one from tratarSucesso,
	 * goes to tratarExcecao, and the result is then null.
	 */
	private String executar(Operacao op, T vo) {
		try {

			if (op.equals(Operacao.INCLUIR)) {
				doIncluir(vo);
			} else if (op.equals(Operacao.ALTERAR)) {
				doAlterar(vo);
			} else if (op.equals(Operacao.EXCLUIR)) {
				doExcluir(vo);
			} else if (op.equals(Operacao.CONSULTAR)) {
				doConsultar(vo);
			} else if (op.equals(Operacao.LISTAR)) {
				doListar(vo);
			}

			if (op.equals(Operacao.CONSULTAR) || op.equals(Operacao.LISTAR)) {
				return getRetorno();
			}

			tratarSucesso(op);

		} catch (Throwable e) {
			tratarExcecao(e, op);
			return null;
		}
		return getRetorno();
	}

	/**
	 * Deriva a classe do servico remoto a partir do nome do VO (pacote .vo. para .service.client., sufixo VO para SR).
	 */
	@SuppressWarnings("unchecked")
	protected Class<IServiceBasic<T>> getClasseServiceRemoto() {
		try {
			// Example: a.b.vo.XVO becomes a.b.service.client.XSR; replaceAll changes every "VO" in
			// the full name, not only the suffix.
			return (Class<IServiceBasic<T>>) Class.forName(Util.recuperarClassGenerics(this).getName().replaceAll("VO", "SR").replaceAll("\\.vo\\.",  "\\.service.client\\."));
		} catch (Throwable e) {
			getLog().error("Erro ao tentar recuperar automaticamente o serviço.", e);
			return null;
		}
	}

	protected String getNomePadrao() {
		// Example: XVO gives "X".
		return Util.recuperarClassGenerics(this).getSimpleName().replaceAll("VO", "");
	}

	protected IService<T> getService() {
		return service;
	}

	protected void setService(IService<T> service) {
		this.service = service;
	}

	public T getVo() {
		return vo;
	}

	public void setVo(T vo) {		
		this.vo = vo;
	}

	public T getVoFiltro() {
		// Created on first access; it stays null and is retried on the next call if instantiation
		// fails.
		if (voFiltro == null) {
			voFiltro = Util.criarInstanciaGenerics(this);
		}
		return voFiltro;
	}

	public void setVoFiltro(T voFiltro) {
		this.voFiltro = voFiltro;
	}

	public List<T> getListaVo() {
		return listaVo;
	}

	public void setListaVo(List<T> listaVo) {
		this.listaVo = listaVo;
	}

	protected Operacao getOperacao() {
		return operacao;
	}

	protected void setOperacao(Operacao operacao) {
		this.operacao = operacao;
	}

	protected void setRetorno(String retorno) {
		this.retorno = retorno;
	}

	protected Log getLog() {
		if (log == null) {
			log = new Log(getClass());
		}
		return log;
	}

	protected void setLog(Log log) {
		this.log = log;
	}

	public Boolean getOpIncluir() {
		// These flags read only what setOperacao stored; executar does not set it, and with no
		// operation set they are all false.
		return Operacao.INCLUIR.equals(getOperacao());
	}

	public Boolean getOpAlterar() {
		return Operacao.ALTERAR.equals(getOperacao());
	}

	public Boolean getOpExcluir() {
		return Operacao.EXCLUIR.equals(getOperacao());
	}

	public Boolean getOpConsultar() {
		return Operacao.CONSULTAR.equals(getOperacao());
	}

	public Boolean getOpListar() {
		return Operacao.LISTAR.equals(getOperacao());
	}

	protected void limparVO() {
		// Each field gets its own new instance, so later edits to the filter do not touch vo.
		setVo(Util.criarInstanciaGenerics(this));
		setVoFiltro(Util.criarInstanciaGenerics(this));
	}

}
