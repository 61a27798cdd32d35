/*
 * Maps ClienteVO onto the cliente_teste table for AbstractDAOJDBC. Each operation supplies its
 * SQL, then fills the statement's ? markers in order through the inherited setters, and rows are
 * read back through the inherited getters. Each getSql method and its matching preencherParametros
 * method must agree on the count and order of parameters. New ids come from cliente_teste_seq and
 * are written back by preencherIdentificador.
 */
package br.com.zentarel.framework.teste.dao;

import br.com.zentarel.framework.dao.jdbc.AbstractDAOJDBC;
import br.com.zentarel.framework.global.Dominio.BD;
import br.com.zentarel.framework.teste.vo.ClienteVO;

import java.sql.SQLException;

import javax.sql.DataSource;

public class ClienteDAO extends AbstractDAOJDBC<ClienteVO> {

	/**
	 * Both scripts hold two statements split by ";", which BancoTeste.executar runs as one
	 * command; codigo is UNIQUE, so a repeated value makes the insert fail.
	 */
	public static final String CRIAR = "CREATE SEQUENCE cliente_teste_seq; CREATE TABLE cliente_teste (id BIGINT PRIMARY KEY,"
			+ " nome VARCHAR(60), email VARCHAR(60), codigo BIGINT UNIQUE, idade INTEGER, ativo CHAR(1), saldo DOUBLE PRECISION,"
			+ " atualizacao TIMESTAMP, nascimento DATE, foto BYTEA)";

	/**
	 * Drops the table before the sequence; IF EXISTS lets it run on an empty database.
	 */
	public static final String APAGAR = "DROP TABLE IF EXISTS cliente_teste; DROP SEQUENCE IF EXISTS cliente_teste_seq";

	/**
	 * Shared by the INSERT and both SELECTs, so the insert's setters and the row getters follow
	 * this order.
	 */
	private static final String COLUNAS = "nome, email, codigo, idade, ativo, saldo, atualizacao, nascimento, foto";

	public ClienteDAO(DataSource dataSource) {
		setDataSource(dataSource);
		setTipoBanco(BD.POSTGRE_SQL);
	}

	@Override
	protected String getNomeSequence() {
		return "cliente_teste_seq";
	}

	@Override
	protected void preencherIdentificador(ClienteVO vo, Long identificador) {
		vo.id = identificador;
	}

	@Override
	protected String getSqlIncluir(ClienteVO vo) {
		// The id is not a parameter: NEXTVAL fills it, leaving nine markers for the nine columns.
		return "INSERT INTO cliente_teste (id, " + COLUNAS + ") VALUES (NEXTVAL('cliente_teste_seq'), ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * One setter per column, in COLUNAS order; null values such as a missing atualizacao go
	 * through the same calls.
	 */
	@Override
	protected void preencherParametrosIncluir(ClienteVO vo) throws SQLException {
		setString(vo.nome);
		setString(vo.email);
		setLong(vo.codigo);
		setInteger(vo.idade);
		setBoolean(vo.ativo);
		setDouble(vo.saldo);
		setTimestamp(vo.atualizacao);
		setDate(vo.nascimento);
		setBinario(vo.foto);
	}

	@Override
	protected String getSqlAlterar(ClienteVO vo) {
		// Only the name, the active flag and the update time change; id is the fourth marker.
		return "UPDATE cliente_teste SET nome = ?, ativo = ?, atualizacao = ? WHERE id = ?";
	}

	@Override
	protected void preencherParametrosAlterar(ClienteVO vo) throws SQLException {
		setString(vo.nome);
		setBoolean(vo.ativo);
		setTimestamp((java.util.Date) vo.atualizacao);
		setLong(vo.id);
	}

	@Override
	protected String getSqlExcluir(ClienteVO vo) {
		return "DELETE FROM cliente_teste WHERE id = ?";
	}

	@Override
	protected void preencherParametrosExcluir(ClienteVO vo) throws SQLException {
		setLong(vo.id);
	}

	@Override
	protected String getSqlConsultar(ClienteVO vo) {
		return "SELECT id, " + COLUNAS + " FROM cliente_teste WHERE id = ?";
	}

	@Override
	protected void preencherParametrosConsultar(ClienteVO vo) throws SQLException {
		setLong(vo.id);
	}

	@Override
	protected ClienteVO preencherVOConsultar() throws SQLException {
		ClienteVO vo = new ClienteVO();
		vo.id = getLong("id");
		vo.nome = getString("nome");
		vo.email = getString("email");
		vo.codigo = getLong("codigo");
		vo.idade = getInteger("idade");
		vo.ativo = getBoolean("ativo");
		vo.saldo = getDouble("saldo");
		vo.atualizacao = getTimestamp("atualizacao");
		vo.nascimento = getDate("nascimento");
		vo.foto = getBinario("foto");
		return vo;
	}

	@Override
	protected String getSqlListar(ClienteVO vo) {
		return "SELECT id, " + COLUNAS + " FROM cliente_teste WHERE nome LIKE ? ORDER BY id";
	}

	/**
	 * Appending "%" turns the name into a prefix match: "Ana" gives "Ana%", and a null name gives
	 * the text "null%".
	 */
	@Override
	protected void preencherParametrosListar(ClienteVO vo) throws SQLException {
		setString(vo.nome + "%");
	}

	/**
	 * A listing selects the same columns as a query, so it reuses that mapping.
	 */
	@Override
	protected ClienteVO preencherVOListar() throws SQLException {
		return preencherVOConsultar();
	}
}
