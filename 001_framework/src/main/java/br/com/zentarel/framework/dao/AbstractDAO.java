package br.com.zentarel.framework.dao;

import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.vo.AbstractVO;

import java.util.List;

/**
 * Estrutura a camada de acesso a dados (DAO) do sistema.
 * 
 * @param <T> Tipo da VO utilizada
 * @see AbstractVO
 */
public abstract class AbstractDAO<T extends AbstractVO> {
    
    /**
     * Every operation takes a VO and reports failures only as SystemException, so callers handle
     * one checked exception type.
     */
    public abstract T incluir(T vo) throws SystemException;
    
    public abstract T alterar(T vo) throws SystemException;
    
    public abstract T excluir(T vo) throws SystemException;
    
    public abstract T consultar(T vo) throws SystemException;
    
    public abstract List<T> listar(T vo) throws SystemException;
    
}
