/*
 * Maps ClienteVO onto the PostgreSQL cliente table for AbstractDAOJDBC. It supplies the insert and
 * list SQL, binds the insert parameters, builds VOs from result rows and names the sequence. The
 * DataSource is looked up in the container's JNDI when the DAO is built.
 */
package br.com.zentarel.exemplo.dao;

import br.com.zentarel.exemplo.vo.ClienteVO;
import br.com.zentarel.framework.dao.jdbc.AbstractDAOJDBC;
import br.com.zentarel.framework.exception.SystemException;
import br.com.zentarel.framework.factory.JNDIFactory;
import br.com.zentarel.framework.global.Dominio.BD;

import java.sql.SQLException;
import java.util.Properties;

import javax.sql.DataSource;

/**
 * DAO JDBC dos clientes; o DataSource vem do JNDI do container.
 */
public class ClienteDAO extends AbstractDAOJDBC<ClienteVO> {

	/** Nome JNDI do DataSource (resource-ref do web.xml). */
	public static final String DATA_SOURCE = "java:comp/env/jdbc/exemplo";

	/**
	 * The lookup runs in every constructor call, so a DAO can only be built where the JNDI name is
	 * bound.
	 */
	public ClienteDAO() throws SystemException {
		setDataSource((DataSource) new JNDIFactory(new Properties()).getResource(DATA_SOURCE));
		setTipoBanco(BD.POSTGRE_SQL);
	}

	@Override
	protected String getNomeSequence() {
		return "cliente_seq";
	}

	@Override
	protected void preencherIdentificador(ClienteVO vo, Long identificador) {
		vo.setId(identificador);
	}

	/**
	 * The id comes from NEXTVAL in the SQL itself, so the first placeholder is nome; it is the
	 * same sequence that getNomeSequence names.
	 */
	@Override
	protected String getSqlIncluir(ClienteVO vo) {
		return "INSERT INTO cliente (id, nome, email, nascimento, ativo) VALUES (NEXTVAL('cliente_seq'), ?, ?, ?, ?)";
	}

	/**
	 * Each set call binds the next placeholder, so the order must stay nome, email, nascimento,
	 * ativo to match the column list.
	 */
	@Override
	protected void preencherParametrosIncluir(ClienteVO vo) throws SQLException {
		setString(vo.getNome());
		setString(vo.getEmail());
		setDate(vo.getNascimento());
		setBoolean(vo.getAtivo());
	}

	@Override
	protected String getSqlListar(ClienteVO vo) {
		// The VO is not used: every row is listed, ordered by id.
		return "SELECT id, nome, email, nascimento, ativo FROM cliente ORDER BY id";
	}

	@Override
	protected ClienteVO preencherVOListar() throws SQLException {
		ClienteVO vo = new ClienteVO();
		vo.setId(getLong("id"));
		vo.setNome(getString("nome"));
		vo.setEmail(getString("email"));
		vo.setNascimento(getDate("nascimento"));
		vo.setAtivo(getBoolean("ativo"));
		return vo;
	}
}
