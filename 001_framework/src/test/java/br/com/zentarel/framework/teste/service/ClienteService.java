/*
 * Test service over any AbstractDAO that appends each hook call to etapas, so tests can check
 * which hooks ran and in what order. It rejects a blank name on inclusion and change, trims the
 * name before the operation, and can replace the result through resultadoPos.
 */
package br.com.zentarel.framework.teste.service;

import br.com.zentarel.framework.dao.AbstractDAO;
import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.service.basic.AbstractServiceBasic;
import br.com.zentarel.framework.teste.service.client.ClienteSR;
import br.com.zentarel.framework.teste.vo.ClienteVO;

import java.util.ArrayList;
import java.util.List;

public class ClienteService extends AbstractServiceBasic<ClienteVO> implements ClienteSR {

	/** Steps in the order the framework called them. */
	public final List<String> etapas = new ArrayList<String>();

	/** When set, posOperacao answers it instead of the DAO's result. */
	public ClienteVO resultadoPos;

	public ClienteService(AbstractDAO<ClienteVO> dao) {
		setDao(dao);
	}

	@Override
	public void validar(ClienteVO vo, Operacao operacao) throws BusinessException {
		etapas.add("validar " + operacao.getNome());
		// Queries, listings and deletions skip the name check.
		boolean gravacao = operacao == Operacao.INCLUIR || operacao == Operacao.ALTERAR;
		// trim makes a name of spaces count as blank, so " " fails with field "nome".
		if (gravacao && (vo.nome == null || vo.nome.trim().isEmpty())) {
			throw new BusinessException("Informe o nome.", "nome");
		}
	}

	@Override
	public ClienteVO preOperacao(ClienteVO vo, Operacao operacao) {
		etapas.add("pre " + operacao.getNome());
		// Only a name that is present is trimmed; a null name passes through unchanged.
		if (vo.nome != null) {
			vo.nome = vo.nome.trim();
		}
		return vo;
	}

	@Override
	public ClienteVO posOperacao(ClienteVO vo, Operacao operacao) {
		etapas.add("pos " + operacao.getNome());
		return resultadoPos != null ? resultadoPos : vo;
	}
}
