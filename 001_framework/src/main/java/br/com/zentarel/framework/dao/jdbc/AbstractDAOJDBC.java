package br.com.zentarel.framework.dao.jdbc;

import br.com.zentarel.framework.dao.AbstractDAO;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.global.Dominio.BD;
import br.com.zentarel.framework.global.Dominio.Check;
import br.com.zentarel.framework.global.Dominio.Operacao;
import br.com.zentarel.framework.util.Util;
import br.com.zentarel.framework.vo.AbstractVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.sql.DataSource;

/**
 * Gerencia todo o acesso a dados através de JDBC.
 * 
 * @param <T> Tipo da VO utilizada
 * @see AbstractVO
 */
public abstract class AbstractDAOJDBC<T extends AbstractVO> extends AbstractDAO<T> {
    
    private String nomeSchema;
    private DataSource dataSource;
    /**
     * Connection, statement, result set and bind index are instance state, so one instance can run
     * only one operation at a time.
     */
    private Connection conexao;
    private PreparedStatement preparedStatement;
    private ResultSet resultSet;
    private BD tipoBanco;
    /**
     * By default the connection is closed after every operation; a subclass sets this to false to
     * keep it open.
     */
    private Boolean fecharConexao = Boolean.TRUE;
    /**
     * Next JDBC parameter position; each set helper uses it and then advances it by one.
     */
    private Integer indice;
    
    /**
     * Obtém a conexão a partir do DataSource.
     * 
     * Se não houver nenhuma conexão aberta, a mesma é obtida e atribuida a variável de instância "conexao".
     * 
     * @return {@link Connection}
     * @throws SystemException 
     */
    protected Connection getConexao() throws SystemException {
        try {
            // The connection is cached until fechar clears it, so every statement of one
            // operation, including the sequence lookup, uses the same connection.
            if(conexao == null) {
                conexao = dataSource.getConnection();
            }
            
            return conexao;
        }
        catch (SQLException e) {
            // Wraps the driver error so callers only ever see SystemException.
            throw new SystemException("Erro ao obter a conexão.", e);
        }
    }
    
    /**
     * Cria uma instrução de SQL que pode ser pré-compilada e armazenada para uso futuro.
     * 
     * @param String sql
     * @throws SystemException 
     */
    protected void criarPreparedStatement(String sql) throws SystemException {
        try {
            setPreparedStatement(getConexao().prepareStatement(sql));
            // Resets the bind position so the set helpers number parameters from 1 in the order
            // they are called.
            indice = 1;
        }
        catch (SQLException e) {
            throw new SystemException("Erro ao obter o preparedStatement.", e);
        }
    }
    
    /**
     * Método genérico para obter resultados de consultas obtidos pela execução de um SQL.
     * 
     * Todas as linhas retornadas pela consulta são carregadas na variavel de instancia "resultSet"
     * @throws SystemException 
     */
    protected void executarConsulta() throws SystemException {
        try {
            setResultSet(getPreparedStatement().executeQuery());
        }
        catch (SQLException e) {
            throw new SystemException("Erro ao executar a consulta.", e);
        }
    }
    
    /**
     * Implementa as operações básicas de inclusão da DAO.
     * 
     * @param vo
     * @return T 
     * @see AbstractVO
     * @throws SystemException 
     * 
     * @see #incluir(br.com.zentarel.framework.vo.AbstractVO)
     */
    @Override
    public T incluir(T vo) throws SystemException {
        // The unchecked cast holds because executar returns the VO for writes and a single VO or
        // null for CONSULTAR.
        return (T) executar(vo, getSqlIncluir(vo), Operacao.INCLUIR);
    }
    
    /**
     * Implementa as operações básicas de alteração da DAO.
     * 
     * @param vo
     * @return T 
     * @see AbstractVO
     * 
     * @see #alterar(br.com.zentarel.framework.vo.AbstractVO)
     * @throws SystemException 
     */
    @Override
    public T alterar(T vo) throws SystemException {
        return (T) executar(vo, getSqlAlterar(vo), Operacao.ALTERAR);
    }
    
    /**
     * Implementa as operações básicas de exclusão da DAO.
     * 
     * @param vo
     * @return T 
     * @see AbstractVO
     * 
     * @see #excluir(br.com.zentarel.framework.vo.AbstractVO)
     * @throws SystemException 
     */
    @Override
    public T excluir(T vo) throws SystemException {
        return (T) executar(vo, getSqlExcluir(vo), Operacao.EXCLUIR);
    }
    
    /**
     * Implementa as operações básicas de consulta da DAO.
     * 
     * @param vo
     * @return T 
     * @see AbstractVO
     * 
     * @see #consultar(br.com.zentarel.framework.vo.AbstractVO)
     * @throws SystemException 
     */
    @Override
    public T consultar(T vo) throws SystemException {
        return (T) executar(vo, getSqlConsultar(vo), Operacao.CONSULTAR);
    }
    
    /**
     * Implementa as operações básicas de listagem da DAO.
     * 
     * @param vo
     * @return List&lt;T&gt; 
     * @see AbstractVO
     * 
     * @see #listar(br.com.zentarel.framework.vo.AbstractVO)
     * @throws SystemException 
     */
    @Override
    public List<T> listar(T vo) throws SystemException {
        // For LISTAR executar returns a LinkedList of VOs, so this cast holds.
        return (List<T>) executar(vo, getSqlListar(vo), Operacao.LISTAR);
    }
    
    /**
     * Implementa as operações básicas de inclusão em lote da DAO.
     * 
     * @param listaVo  
     * @see AbstractVO
     * 
     * @see #incluir(br.com.zentarel.framework.vo.AbstractVO)
     * @see #executar(br.com.zentarel.framework.vo.AbstractVO, java.lang.String, br.com.zentarel.framework.global.Dominio.Operacao, java.util.List) 
     * @throws SystemException 
     */
    public void incluir(List<T> listaVo) throws SystemException {
        // Batch insert: getSqlIncluir receives null, so its SQL must not depend on the VO, and all
        // rows share one statement.
        executar(null, getSqlIncluir(null), Operacao.INCLUIR, listaVo);
    }

    /**
     * Retorna o nome da sequence a ser utilizada após a inclusão.
     * 
     * @return String 
     * @see String
     */
    protected String getNomeSequence() {
        // Null means no sequence, so inserts skip the identifier lookup; override to name one.
        return null;
    }

    /**
     * Se a chave primária do registro referente a VO for uma sequencial, o método deve ser implementado
     * para preencher o valor no VO.
     * 
     * @param vo
     * @param identificador
     * @see AbstractVO
     */
    protected void preencherIdentificador(T vo, Long identificador) {
        // The default throws, so a subclass that returns a sequence name must override this, or
        // single inserts fail after the insert statement has executed.
        throw new RuntimeException("Quando for informada uma Sequence, deve ser implementado o método \"setIdentificador\"!");
    }
    
    /**
     * Deve ser implementado para recuperar o SQL de inclusão.
     * 
     * @param T vo
     * @see AbstractVO
     * @return String
     */
    protected String getSqlIncluir(T vo) {
        // Each SQL and parameter hook below throws by default, so a subclass overrides only the
        // pairs for the operations it uses.
        throw new RuntimeException("Para utilizar o método \"incluir\" deve ser implementado o método \"getSqlIncluir\"!");
    }
    
    /**
     * Deve ser implementado para inserir os parametros de inclusão no PreparedStatement
     * 
     * @param T vo
     * @see AbstractVO
     * @throws SQLException
     */
    protected void preencherParametrosIncluir(T vo) throws SQLException {
        throw new RuntimeException("Para utilizar o método \"incluir\" deve ser implementado o método \"preencherParametrosIncluir\"!");
    }
    
    /**
     * Deve ser implementado para recuperar o SQL de alteração.
     * 
     * @param T vo
     * @see AbstractVO
     * 
     * @return String
     */
    protected String getSqlAlterar(T vo) {
        throw new RuntimeException("Para utilizar o método \"alterar\" deve ser implementado o método \"getSqlAlterar\"!");
    }
    
    /**
     * Deve ser implementado para inserir os parametros de alteração no PreparedStatement.
     * 
     * @param T vo
     * @see AbstractVO
     * @throws SQLException 
     */
    protected void preencherParametrosAlterar(T vo) throws SQLException {
        throw new RuntimeException("Para utilizar o método \"alterar\" deve ser implementado o método \"preencherParametrosAlterar\"!");
    }
    
    /**
     * Deve ser implementado para recuperar o SQL de exclusão.
     * 
     * @param T vo
     * @see AbstractVO
     * @return String
     */
    protected String getSqlExcluir(T vo) {
        throw new RuntimeException("Para utilizar o método \"excluir\" deve ser implementado o método \"getSqlExcluir\"!");
    }
    
    /**
     * Deve ser implementado para inserir os parametros de exclusão no PreparedStatement.
     * 
     * @param T vo
     * @see AbstractVO
     * @throws SQLException
     */
    protected void preencherParametrosExcluir(T vo) throws SQLException {
        throw new RuntimeException("Para utilizar o método \"excluir\" deve ser implementado o método preencherParametrosExcluir\"!");
    }
    
    /**
     * Deve ser implementado para recuperar o SQL de consulta.
     * 
     * @param T vo
     * @see AbstractVO
     * @return String
     */
    protected String getSqlConsultar(T vo) {
        throw new RuntimeException("Para utilizar o método \"consultar\" deve ser implementado o método \"getSqlConsultar\"!");
    }
    
    /**
     * Deve ser implementado para inserir os parametros de consulta no PreparedStatement.
     * 
     * @param T vo
     * @see AbstractVO
     * @throws SQLException
     */
    protected void preencherParametrosConsultar(T vo) throws SQLException {
        throw new RuntimeException("Para utilizar o método \"consultar\" deve ser implementado o método \"preencherParametrosConsultar\"!");
    }
    
    /**
     * Deve ser implementado para preencher o VO com o valor obtido da consulta.
     * 
     * @see AbstractVO
     * @return T 
     * @throws SQLException
     */
    protected T preencherVOConsultar() throws SQLException {
        throw new RuntimeException("Para utilizar o método \"consultar\" deve ser implementado o método \"preencherVOConsultar\"!");
    }
    
    /**
     * Deve ser implementado para recuperar o SQL de listagem.
     * 
     * @param T vo
     * @see AbstractVO
     * @return String
     */
    protected String getSqlListar(T vo) {
        throw new RuntimeException("Para utilizar o método \"listar\" deve ser implementado o método \"getSqlListar\"!");
    }
    
    /**
     * Pode ser sobrescrito para inserir os parametros de listagem no PreparedStatement.
     * 
     * @param T vo
     * @see AbstractVO
     * @throws SQLException 
     */
    protected void preencherParametrosListar(T vo) throws SQLException {
    
    }
    
    /**
     * Deve ser implementado para preencher o VO com o valor obtido da listagem.
     * 
     * @return T 
     * @throws SQLException
     * @see AbstractVO
     */
    protected T preencherVOListar() throws SQLException {
        throw new RuntimeException("Para utilizar o método \"listar\" deve ser implementado o método \"preencherVOListar\"!");
    }
    
    /**
     * Método responsável por criar o PreparedStatement, preencher o identificador, preencher os parametros,
     * executar o SQL.
     * Também verifica se existe ResultSet e retorno-o na variável de instância.
     * 
     * @param vo
     * @param sql
     * @param operacao
     * @return Object
     * @see AbstractVO
     * @throws SystemException 
     */
    private Object executar(T vo, String sql, Operacao operacao) throws SystemException {
        return executar(vo, sql, operacao, null);
    }
    
    /**
     * Método responsável por criar o PreparedStatement, preencher o identificador, preencher os parametros,
     * executar o SQL.
     * Também verifica se existe ResultSet e retorno-o na variável de instância.
     * 
     * @param vo
     * @param sql
     * @param operacao
     * @param listaVo
     * @see AbstractVO
     * @return Object 
     * @throws SystemException 
     */
    private Object executar(T vo, String sql, Operacao operacao, List<T> listaVo) throws SystemException {
        List listaRetorno;
        Throwable excecao = null;
        Boolean execucaoLote = Boolean.FALSE;
        
        try {
            criarPreparedStatement(sql);
            
            // A null list means a single run with vo; an empty list from incluir(List) is an empty
            // batch, so nothing is written.
            if(listaVo == null) {
                listaVo = new LinkedList<T>();
                listaVo.add(vo);
            }
            else {
                execucaoLote = Boolean.TRUE;
            }
            
            for(T voItemLista : listaVo) {
                // Parameter numbering restarts at 1 for every item because a batch reuses the same
                // statement for each row.
                indice = 1;

                try {
                    /* Preencher os parâmetros do preparedStatement. */
                    if(operacao.equals(Operacao.INCLUIR)) {
                        preencherParametrosIncluir(voItemLista);
                    }
                    else if(operacao.equals(Operacao.ALTERAR)) {
                        preencherParametrosAlterar(voItemLista);
                    }
                    else if(operacao.equals(Operacao.EXCLUIR)) {
                        preencherParametrosExcluir(voItemLista);
                    }
                    else if(operacao.equals(Operacao.CONSULTAR)) {
                        preencherParametrosConsultar(voItemLista);
                    }
                    else if(operacao.equals(Operacao.LISTAR)) {
                        preencherParametrosListar(voItemLista);
                    }
                }
                catch (SQLException e) {
                    throw new SystemException("Erro ao preencher os parâmetros do método " + operacao.getNome() + ".", e);
                }

                try {
                    if(operacao.equals(Operacao.CONSULTAR) || operacao.equals(Operacao.LISTAR)) {
                        executarConsulta();
                    }
                    else {
                        if(!execucaoLote) {
                            getPreparedStatement().execute();
                        }
                        else {
                            // In batch mode rows are only queued here; nothing is sent to the
                            // database until executeBatch runs after the loop.
                            getPreparedStatement().addBatch();
                        }
                    }
                }
                catch (SQLException e) {
                    throw new SystemException("Erro ao " + operacao.getNome() + " o registro.", e);
                }

                // Only single inserts fill the identifier; batch inserts never call
                // preencherIdentificador, so their VOs keep whatever identifier they already had.
                if(!execucaoLote && operacao.equals(Operacao.INCLUIR) && Util.notEmpty(getNomeSequence())) {
                    // This lookup must share the insert's connection, since PostgreSQL CURRVAL
                    // reports the value last drawn in the current session; getConexao returns the
                    // cached connection for that.
                    preencherIdentificador(voItemLista, getValorSequence());
                }
                else if(operacao.equals(Operacao.CONSULTAR) || operacao.equals(Operacao.LISTAR)) {
                    listaRetorno = new LinkedList<T>();
                    /* Obtem o resultado da consulta e preenche os campos de VO a partir do "resultSet". */
                    while(percorrerResultSet()) {
                        if(operacao.equals(Operacao.CONSULTAR)) {
                            // CONSULTAR returns the first row only and ignores any others; the
                            // finally block still closes everything before the value reaches the
                            // caller.
                            return preencherVOConsultar();
                        }
                        else {
                            listaRetorno.add(preencherVOListar());
                        }
                    }
                    
                    // No rows gives null for CONSULTAR and an empty list for LISTAR.
                    return (operacao.equals(Operacao.CONSULTAR) ? null : listaRetorno);
                }
            }
            
            try {
                if(execucaoLote) {
                    getPreparedStatement().executeBatch();
                    // Batch runs return null instead of a VO.
                    return null;
                }
            }
            catch (SQLException e) {
                throw new SystemException("Erro ao " + operacao.getNome() + " o registro.", e);
            }
        }
        catch (Throwable e) {
            // Every failure, including a SystemException raised above, is held here and rethrown
            // by fechar wrapped in a new SystemException after the resources are closed.
            excecao = e;
        }
        finally {
            fechar(excecao);
        }
            
        // Single writes return the same VO instance that was passed in, with its identifier filled
        // when a sequence name is set.
        return vo;
    }

    /**
     * Método genérico para fechar o ResultSet, o PreparedStatement e a Connection.
     * 
     * @param excecao
     * @throws SystemException 
     */
    protected void fechar(Throwable excecao) throws SystemException {
        // Closes in reverse order of creation: result set, statement, then the connection when
        // fecharConexao allows it. A failed close throws at once, so the later resources are not
        // closed; the cause is the earlier operation error when there is one.
        try {
            /* Fecha o ResultSet. */
            try {
                if(getResultSet() != null && !getResultSet().isClosed()) {
                    getResultSet().close();
                }
            }
            catch (SQLException e) {
                throw new SystemException("Erro ao fechar o resultSet!", (excecao != null ? excecao : e));
            }
            /* Fecha o PreparedStatement. */
            try {
                if(getPreparedStatement() != null && !getPreparedStatement().isClosed()) {
                    getPreparedStatement().close();
                }
            }
            catch (SQLException e) {
                throw new SystemException("Erro ao fechar o statement!", (excecao != null ? excecao : e));
            }
            if(isFecharConexao()) {
                /* Fecha a conexão. */
                try {
                    if(conexao != null && !conexao.isClosed()) {
                        conexao.close();
                    }
                }
                catch (SQLException e) {
                    throw new SystemException("Erro ao fechar a conexão!", (excecao != null ? excecao : e));
                }
            }
        }
        finally {
            // Clearing these fields lets the next operation start without a stale statement or
            // result set, even after a failed close.
            setResultSet(null);
            setPreparedStatement(null);

            // The reference is dropped only with the closed connection; an open one is reused by
            // the next getConexao.
            if(isFecharConexao()) {
                conexao =  null;
            }
            
            // An earlier operation error always wins: it is rethrown here and replaces any
            // SystemException thrown while closing.
            if(excecao != null) {
                throw new SystemException(excecao);
            }
        }
    }
    
    /**
     * Método para obter o valor da sequence
     * 
     * @return Long
     * @throws SystemException 
     */
    private Long getValorSequence() throws SystemException {
        String sql = "SELECT ";
        
        if(getTipoBanco().equals(BD.POSTGRE_SQL)) {
            sql += "CURRVAL ('" + getNomeSequence() + "')";
        }
             
        try {
            // The insert statement is done: it is closed before the lookup takes its place.
            getPreparedStatement().close();
            criarPreparedStatement(sql);
            executarConsulta();
            
            // Returns null when the lookup yields no row.
            if(percorrerResultSet()) {
                return getResultSet().getLong(1);
            }
            
            return null;
        }
        catch (SQLException e) {
            throw new SystemException("Erro ao obter o valor da sequence " + getNomeSequence() + ".", e);
        }
    }
    
    /**
     * Percorre o ResultSet enquanto houver registro.
     * 
     * @return boolean
     * @throws SystemException 
     */
    protected boolean percorrerResultSet() throws SystemException {
        try {
            // A missing result set counts as having no more rows.
            return getResultSet() != null && getResultSet().next();
        }
        catch (SQLException e) {
            throw new SystemException("Erro ao acessar o ResultSet.", e);
        }
    }

    protected void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected PreparedStatement getPreparedStatement() {
        return preparedStatement;
    }

    private void setPreparedStatement(PreparedStatement preparedStatement) {
        this.preparedStatement = preparedStatement;
    }

    protected ResultSet getResultSet() {
        return resultSet;
    }

    protected void setResultSet(ResultSet resultSet) {
        this.resultSet = resultSet;
    }
    
    private Boolean isFecharConexao() {
        return fecharConexao;
    }

    protected void setFecharConexao(Boolean fecharConexao) {
        this.fecharConexao = fecharConexao;
    }
    
    private BD getTipoBanco() {
        return tipoBanco;
    }

    protected void setTipoBanco(BD tipoBanco) {
        this.tipoBanco = tipoBanco;
    }
    
    /**
     * Retorna o nome do schema no banco de dados.
     * 
     * @return nomeSchema
     */
    protected String getNomeSchema() {
        // The appended dot lets callers prefix table names; for example, schema "vendas" yields
        // "vendas." for "vendas.cliente".
        return nomeSchema + ".";
    }
    
    protected void setNomeSchema(String nomeSchema) {
        this.nomeSchema = nomeSchema;
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setString(String valor) throws SQLException {
        // Values that Util.notEmpty rejects are bound as SQL NULL instead.
        if(Util.notEmpty(valor)) {
            getPreparedStatement().setString(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setLong(Long valor) throws SQLException {
        if(Util.notEmpty(valor)) {
            getPreparedStatement().setLong(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setInteger(Integer valor) throws SQLException {
        if(Util.notEmpty(valor)) {
            getPreparedStatement().setInt(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setBoolean(Boolean valor) throws SQLException {
        if(valor != null) {
            // Booleans are stored as the Check.SIM or Check.NAO code string, not as a SQL boolean.
            getPreparedStatement().setString(indice++, (valor.booleanValue() ? Check.SIM.getCodigo() : Check.NAO.getCodigo()));
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setDouble(Double valor) throws SQLException {
        if(valor != null) {
            getPreparedStatement().setDouble(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setTimestamp(Timestamp valor) throws SQLException {
        if(valor != null) {
            getPreparedStatement().setTimestamp(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setTimestamp(Date valor) throws SQLException {
        if(valor != null) {
            // The conversion goes through epoch milliseconds, so date and time are kept to the
            // millisecond.
            getPreparedStatement().setTimestamp(indice++, new Timestamp(valor.getTime()));
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setDate(Date valor) throws SQLException {
        if(valor != null) {
            // Wraps the same millisecond value in java.sql.Date, the type that
            // PreparedStatement.setDate requires.
            getPreparedStatement().setDate(indice++, new java.sql.Date(valor.getTime()));
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor ao preparedStatement. 
     * Se o valor for nulo utiliza o método "setNull".
     * 
     * @param valor
     * @throws SQLException 
     */
    protected void setBinario(byte[] valor) throws SQLException {
        if(valor != null) {
            getPreparedStatement().setBytes(indice++, valor);
        }
        else {
            setNull();
        }
    }
    
    /**
     * Adiciona um valor nulo ao preparedStatement. 
     * 
     * @throws SQLException 
     */
    private void setNull() throws SQLException {
        // Bound as SQL NULL without a specific column type; the index still advances.
        getPreparedStatement().setNull(indice++, Types.NULL);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return String
     * @throws SQLException 
     */
    protected String getString(String valor) throws SQLException {
        return getResultSet().getString(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Long
     * @throws SQLException 
     */
    protected Long getLong(String valor) throws SQLException {
        // JDBC getLong returns 0 for SQL NULL, so a null column comes back as 0, not null.
        return getResultSet().getLong(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Integer
     * @throws SQLException 
     */
    protected Integer getInteger(String valor) throws SQLException {
        // JDBC getInt returns 0 for SQL NULL, so a null column comes back as 0, not null.
        return getResultSet().getInt(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Boolean
     * @throws SQLException 
     */
    protected Boolean getBoolean(String valor) throws SQLException {
        // Any value other than the Check.SIM code, including SQL NULL, reads as false.
        return Check.SIM.getCodigo().equals(getResultSet().getString(valor));
    }

    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Double
     * @throws SQLException 
     */
    protected Double getDouble(String valor) throws SQLException {
        // JDBC getDouble returns 0 for SQL NULL, so a null column comes back as 0.0, not null.
        return getResultSet().getDouble(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Timestamp
     * @throws SQLException 
     */
    protected Timestamp getTimestamp(String valor) throws SQLException {
        return getResultSet().getTimestamp(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Date
     * @throws SQLException 
     */
    protected Date getDate(String valor) throws SQLException {
        return getResultSet().getDate(valor);
    }
    
    /**
     * Obtem valor do resultSet e retorna este na sua forma correspondente.
     * 
     * @param valor
     * @return Byte[]
     * @throws SQLException 
     */
    protected byte[] getBinario(String valor) throws SQLException {
        return getResultSet().getBytes(valor);
    }
}
