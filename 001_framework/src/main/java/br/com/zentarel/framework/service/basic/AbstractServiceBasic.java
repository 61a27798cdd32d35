package br.com.zentarel.framework.service.basic;

import br.com.zentarel.framework.dao.AbstractDAO;
import br.com.zentarel.framework.dao.jdbc.AbstractDAOJDBC;
import br.com.zentarel.framework.exception.BusinessException;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio;
import br.com.zentarel.framework.service.AbstractService;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * <b>Descrição:</b> esta classe pode ser herdada, quando houver alguma necessidade 
 * de possuir métodos de validação da operação, pré e pós processamento de qualquer
 * operação, realizando assim, a tomada de decisão básica.
 * Ainda, é possível centralizar neste ponto, qualquer processamento que dependa diretamente de 
 * um ou mais <code>AbstractDAO.class</code>, e criar validações antes de executar as operações.
 * 
 * 
 * @param <T tipo> de objeto a ser utilizado
 * 
 * 
 */
public abstract class AbstractServiceBasic<T extends AbstractVO> extends
        AbstractService<T> implements IServiceBasic<T> {
    /**
     * Must be set through setDao before any operation, or every call fails on a null reference.
     */
    private AbstractDAO<T> dao;

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.AbstractService#incluir(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public T incluir(T vo) throws SystemException, BusinessException {
        // Fixed order: validar, then preOperacao, then the DAO call, then posOperacao.
        final Dominio.Operacao operacao = Dominio.Operacao.INCLUIR;
        validar(vo, operacao);

        // The return value is discarded. A subclass must change the vo itself for the change to
        // reach the DAO.
        preOperacao(vo, operacao);

        vo = dao.incluir(vo);

        // Whatever posOperacao returns replaces the DAO result as the method's result.
        vo = posOperacao(vo, operacao);

        return vo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.AbstractService#alterar(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public T alterar(T vo) throws SystemException, BusinessException {
        final Dominio.Operacao operacao = Dominio.Operacao.ALTERAR;
        validar(vo, operacao);

        preOperacao(vo, operacao);

        vo = dao.alterar(vo);

        vo = posOperacao(vo, operacao);

        return vo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.AbstractService#excluir(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public T excluir(T vo) throws SystemException, BusinessException {

        final Dominio.Operacao operacao = Dominio.Operacao.EXCLUIR;
        validar(vo, operacao);

        preOperacao(vo, operacao);

        vo = dao.excluir(vo);

        vo = posOperacao(vo, operacao);

        return vo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.AbstractService#consultar(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public T consultar(T vo) throws SystemException, BusinessException {

        final Dominio.Operacao operacao = Dominio.Operacao.CONSULTAR;
        validar(vo, operacao);

        preOperacao(vo, operacao);

        vo = dao.consultar(vo);

        vo = posOperacao(vo, operacao);

        return vo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.AbstractService#listar(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public List<T> listar(T vo) throws SystemException, BusinessException {

        final Dominio.Operacao operacao = Dominio.Operacao.LISTAR;
        // Only validation runs here. preOperacao and posOperacao are not called for LISTAR.
        validar(vo, operacao);

        return dao.listar(vo);
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.basic.IServiceBasic#incluir(java.util.List<T>)
     */
    @Override
    @SuppressWarnings("unchecked")
    public void incluir(List<T> listaVo) throws SystemException,
            BusinessException {
        // Every item is validated before any insert, so a BusinessException on any item stops the
        // batch with nothing written. A null list fails here, and an empty list goes straight to
        // the DAO.
        for (final T vo : listaVo) {
            final Dominio.Operacao operacao = Dominio.Operacao.INCLUIR;
            validar(vo, operacao);
        }

        // Only AbstractDAOJDBC has a list insert. Any other DAO raises an unchecked
        // RuntimeException that is not declared in the signature.
        if (dao instanceof AbstractDAOJDBC) {
            ((AbstractDAOJDBC<T>) dao).incluir(listaVo);
        } else {
            throw new RuntimeException(
                    "Para utilizar o método \"incluir(List)\" deve ser utilizada uma DAO que tenha este método!");
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.com.zentarel.framework.service.basic.IServiceBasic#validar(br.com.zentarel.framework.vo.AbstractVO,
     * br.com.zentarel.framework.global.Dominio.Operacao)
     */
    @Override
    public void validar(T vo, Dominio.Operacao operacao) throws SystemException,
            BusinessException {
    }

    /**
     * Método que é chamada antes de qualquer operação (INCLUIR, ALTERAR,
     * EXCLUIR, CONSULTAR), quando necessário fazer alguma
     * validação/tratamento/pré-tomada de decisão. O retorno não é utilizado
     * pelas operações; para que alguma alteração seja considerada, altere o
     * próprio parâmetro que foi recebido.
     * 
     * @param vo
     * @param operacao
     * @return parâmetro recebido modificado.
     * @throws SystemException
     * @throws BusinessException
     */
    public T preOperacao(T vo, Dominio.Operacao operacao) throws SystemException,
            BusinessException {
        // Default does nothing. The returned value is ignored by the operations.
        return vo;
    }

    /**
     * Método que é chamada após qualquer operação (INCLUIR, ALTERAR, EXCLUIR,
     * CONSULTAR), quando necessário fazer algum tratamento ou pós-tomada de
     * decisão. O objeto retornado por este método é o resultado da operação.
     * 
     * @param vo
     * @param operacao
     * @return parâmetro recebido modificado.
     * @throws SystemException
     * @throws BusinessException
     */
    public T posOperacao(T vo, Dominio.Operacao operacao) throws SystemException,
            BusinessException {
        // Default passes the DAO result through unchanged.
        return vo;
    }

    /**
     * @return Retorna o atributo dao.
     */
    protected AbstractDAO<T> getDao() {
        return dao;
    }

    /**
     * @param dao
     *            O dao para definir.
     */
    protected void setDao(AbstractDAO<T> dao) {

        this.dao = dao;
    }
}
