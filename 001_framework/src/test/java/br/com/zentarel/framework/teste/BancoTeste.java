package br.com.zentarel.framework.teste;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Acesso ao PostgreSQL dos testes: db.url e db.user podem ser informados como propriedades do sistema.
 */
public final class BancoTeste {

	public static final String URL = System.getProperty("db.url", "jdbc:postgresql://localhost:5432/test");

	public static final String USUARIO = System.getProperty("db.user", "postgres");

	/** Last connection handed out, so a test can check that the DAO closed it. */
	public static Connection ultimaConexao;

	private BancoTeste() {
	}

	public static DataSource criarDataSource() {
		PGSimpleDataSource dataSource = new PGSimpleDataSource() {
			private static final long serialVersionUID = 1L;

			@Override
			public Connection getConnection() throws SQLException {
				return ultimaConexao = super.getConnection();
			}
		};
		dataSource.setURL(URL);
		dataSource.setUser(USUARIO);
		return dataSource;
	}

	public static void executar(String... comandos) throws SQLException {
		try (Connection conexao = criarDataSource().getConnection(); Statement statement = conexao.createStatement()) {
			for (String comando : comandos) {
				statement.execute(comando);
			}
		}
	}
}
