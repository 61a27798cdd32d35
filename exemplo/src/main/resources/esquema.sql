CREATE SEQUENCE IF NOT EXISTS cliente_seq;
CREATE TABLE IF NOT EXISTS cliente (
    id BIGINT PRIMARY KEY,
    nome VARCHAR(100) NOT NULL,
    email VARCHAR(100),
    nascimento DATE,
    ativo CHAR(1)
);
