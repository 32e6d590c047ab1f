-- Tables of the subsidy database; the same tables stand in for the jzny platform database.
-- Load into both: mysql -h127.0.0.1 -uroot subsidy < schema.sql; mysql -h127.0.0.1 -uroot jzny < schema.sql

CREATE TABLE IF NOT EXISTS tb_mainframe_category (
  id varchar(32) NOT NULL PRIMARY KEY,
  category_a_code varchar(32),
  category_a_name varchar(64),
  category_b_code varchar(32),
  category_b_name varchar(64),
  category_c_code varchar(32),
  category_c_name varchar(64),
  basic_param varchar(1024)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
