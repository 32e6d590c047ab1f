-- Tables of the subsidy database; the same tables stand in for the jzny platform database.
-- Load into both: mysql -h127.0.0.1 -uroot subsidy < schema.sql; mysql -h127.0.0.1 -uroot jzny < schema.sql

-- 主机分类表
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

-- 用户表
CREATE TABLE IF NOT EXISTS tb_tm_user (
  id varchar(32) NOT NULL PRIMARY KEY,
  code varchar(128),
  user_code varchar(128),
  enterprise_name varchar(128),
  contacts varchar(128),
  mobile varchar(128),
  email varchar(128),
  password varchar(128),
  user_type tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_time datetime,
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 域名密钥表
CREATE TABLE IF NOT EXISTS tb_enterprise_key (
  id varchar(32) NOT NULL PRIMARY KEY,
  app_id varchar(128),
  token varchar(128),
  create_uid varchar(32),
  create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 域名密钥表的变更表
CREATE TABLE IF NOT EXISTS th_enterprise_key_chg (
  id varchar(32) NOT NULL PRIMARY KEY,
  app_id varchar(128),
  token_old varchar(128),
  token_new varchar(128),
  uid varchar(32),
  chg_uid varchar(32),
  chg_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 入驻企业资质详细表
CREATE TABLE IF NOT EXISTS tb_enterprise_qualification (
  id varchar(32) NOT NULL PRIMARY KEY,
  ic_materials_url varchar(255),
  invest_materials_url varchar(255),
  piu_materials_url varchar(255),
  pcedrc_materials_url varchar(255),
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 主机信息表
CREATE TABLE IF NOT EXISTS tb_mainframe_info (
  id varchar(32) NOT NULL PRIMARY KEY,
  code varchar(128),
  product_name varchar(128),
  product_model varchar(128),
  basic_param varchar(1024),
  category_a_code varchar(128),
  category_a_name varchar(128),
  category_b_code varchar(128),
  category_b_name varchar(128),
  category_c_code varchar(128),
  category_c_name varchar(128),
  materials_url varchar(255),
  screenshot_url varchar(255),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 审核批次表
CREATE TABLE IF NOT EXISTS tb_review_batch (
  id varchar(32) NOT NULL PRIMARY KEY,
  batch_name varchar(128),
  batch_order int,
  begin_time datetime,
  end_time datetime,
  review_standard varchar(1024),
  batch_status tinyint,
  del_flag tinyint,
  create_uid varchar(32),
  create_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 农机远程运维终端表
CREATE TABLE IF NOT EXISTS tb_fmrom_terminal (
  id varchar(32) NOT NULL PRIMARY KEY,
  code varchar(128),
  product_name varchar(128),
  product_model varchar(128),
  supplier varchar(128),
  front_materials_url varchar(255),
  bdtcc_materials_url varchar(255),
  ps_materials_url varchar(255),
  ps_index_explain varchar(1024),
  price_materials_url varchar(255),
  ft_report_url varchar(255),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 农机自动驾驶系统表
CREATE TABLE IF NOT EXISTS tb_fmaps_terminal (
  id varchar(32) NOT NULL PRIMARY KEY,
  code varchar(128),
  product_name varchar(128),
  product_model varchar(128),
  supplier varchar(128),
  front_materials_url varchar(255),
  cc_materials_url varchar(255),
  ps_materials_url varchar(255),
  other_materials_url varchar(255),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 后装作业终端表
CREATE TABLE IF NOT EXISTS tb_fmalo_terminal (
  id varchar(32) NOT NULL PRIMARY KEY,
  code varchar(128),
  product_name varchar(128),
  product_model varchar(128),
  supplier varchar(128),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  review_uid varchar(32),
  review_time datetime,
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 农机远程运维终端信息表
CREATE TABLE IF NOT EXISTS tb_fmrom_terminal_info (
  id varchar(32) NOT NULL PRIMARY KEY,
  did varchar(128),
  tid varchar(128),
  vin varchar(128),
  engine_number varchar(128),
  mainframe_code varchar(128),
  mainframe_product_name varchar(128),
  mainframe_product_model varchar(128),
  terminal_code varchar(128),
  terminal_product_name varchar(128),
  terminal_product_model varchar(128),
  terminal_supplier varchar(128),
  user_name varchar(128),
  mobile varchar(128),
  usc_code varchar(128),
  address varchar(128),
  invoice_number varchar(128),
  invoice_time varchar(128),
  apply_price double,
  subsidy_standard varchar(1024),
  batch_id varchar(32),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 农机自动驾驶系统终端信息表
CREATE TABLE IF NOT EXISTS tb_fmaps_terminal_info (
  id varchar(32) NOT NULL PRIMARY KEY,
  did varchar(128),
  tid varchar(128),
  vin varchar(128),
  engine_number varchar(128),
  mainframe_code varchar(128),
  mainframe_product_name varchar(128),
  mainframe_product_model varchar(128),
  terminal_code varchar(128),
  terminal_product_name varchar(128),
  terminal_product_model varchar(128),
  terminal_supplier varchar(128),
  user_name varchar(128),
  mobile varchar(128),
  usc_code varchar(128),
  address varchar(128),
  invoice_number varchar(128),
  invoice_time varchar(128),
  invoice_price double,
  vehicle_brand varchar(128),
  vehicle_type varchar(128),
  batch_id varchar(32),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- 后装作业终端信息表
CREATE TABLE IF NOT EXISTS tb_fmalo_terminal_info (
  id varchar(32) NOT NULL PRIMARY KEY,
  did varchar(128),
  tid varchar(128),
  vin varchar(128),
  engine_number varchar(128),
  mainframe_code varchar(128),
  mainframe_product_name varchar(128),
  mainframe_product_model varchar(128),
  terminal_code varchar(128),
  terminal_product_name varchar(128),
  terminal_product_model varchar(128),
  terminal_supplier varchar(128),
  user_name varchar(128),
  mobile varchar(128),
  usc_code varchar(128),
  address varchar(128),
  factory_number varchar(128),
  user_id_number varchar(128),
  batch_id varchar(32),
  del_flag tinyint,
  review_status tinyint,
  review_comments varchar(1024),
  create_uid varchar(32),
  create_time datetime,
  update_uid varchar(32),
  update_time datetime
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
